/*
 * Adds nothing to BaseBean and carries only the inherited id and name.
 */
package com.eltazo.model;

public final class CartBean  extends BaseBean{
    public CartBean(){
    }
    public CartBean(String id, String name) {
        super(id, name);
    }
}
