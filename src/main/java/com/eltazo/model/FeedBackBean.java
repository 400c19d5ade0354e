/*
 * Carries only the inherited id and name, and its toString shows just the name.
 */
package com.eltazo.model;

public final class FeedBackBean extends BaseBean {
    public FeedBackBean() {
    }

    public FeedBackBean(String id, String name) {
        super(id, name);
    }

    @Override
    public final String toString() {
        return "FeedBackBean [name=" + name + "]";
    }

}
