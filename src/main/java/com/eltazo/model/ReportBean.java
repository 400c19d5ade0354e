/*
 * The second constructor argument, type, is stored as the inherited name.
 */
package com.eltazo.model;

public final class ReportBean extends BaseBean {
    public ReportBean() {
    }

    public ReportBean(String id, String type) {
        super(id, type);
    }
}
