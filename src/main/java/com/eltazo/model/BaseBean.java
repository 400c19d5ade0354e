/*
 * Holds the id, name and shop info that the model beans share. The no-argument constructor leaves
 * itemId as "-1" and the other fields null, and getName is the only method subclasses may
 * override.
 */
package com.eltazo.model;

public class BaseBean {
    protected String itemId = "-1";
    protected String name;
    protected String shopInfo;

    public BaseBean() {

    }

    public BaseBean(String id, String n) {
        itemId = id;
        name = n;
    }

    public final String getShopInfo() {
        return shopInfo;
    }

    public final void setShopInfo(String s) {
        shopInfo = s;
    }

    public final String getItemId() {
        return itemId;
    }

    public final void setItemId(String i) {
        itemId = i;
    }

    public String getName() {
        return name;
    }

    public final void setName(String n) {
        name = n;
    }

}
