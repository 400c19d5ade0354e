/*
 * Extends the base bean with a sort order, a shop type and a position, and writes shopInfo
 * straight into the inherited field.
 */
package com.eltazo.model;

public class CategoryBean extends BaseBean {
    private int order;
    private String shopType;
    private int position;

    public CategoryBean() {
    }

    public CategoryBean(String id, String name, int order, String shopInfo, String shopType) {
        super(id, name);
        this.order = order;
        this.shopInfo = shopInfo;
        this.shopType = shopType;
    }

    /**
     * Unlike the five-argument form, this constructor fixes order at 5 and position at 1; the
     * other one leaves position at 0.
     */
    public CategoryBean(String id, String name, String shopInfo, String shopType) {
        super(id, name);
        this.order = 5;
        this.shopInfo = shopInfo;
        this.shopType = shopType;
        this.position = 1;
    }

    public final void setPosition(int p) {
        position = p;
    }

    public final int getPosition() {
        return position;
    }

    public final void setShopType(String t) {
        shopType = t;
    }

    public final String getShopType() {
        return shopType;
    }

    public final int getOrder() {
        return order;
    }

    /**
     * The text includes order, shop type, id, name and shop info, but not position.
     */
    @Override
    public String toString() {
        return "CategoryBean [order=" + order + ", shoptype=" + shopType + ", _id=" + itemId + ", name=" + name + ", shopInfo=" + shopInfo
                + "]";
    }

}
