/*
 * Adds one extra string to the base id and name; both constructors leave it null until setExtra is
 * called.
 */
package com.eltazo.model;

public final class ExtraBean extends BaseBean {
    private String extra;

    public ExtraBean() {
    }

    public ExtraBean(String id, String name) {
        super(id, name);
    }

    public final String getExtra() {
        return extra;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

}
