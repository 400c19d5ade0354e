/*
 * Holds price figures for an item: average, maximum and minimum prices as floats, plus market,
 * spec, unit and update time strings. There is only the default constructor, so each field is set
 * through its setter and reads 0 or null until then.
 */
package com.eltazo.model;

public final class PriceBean extends BaseBean {
    /**
     * The three prices are stored as given; nothing here checks that min is not above avg or max.
     */
    private float avgPrice;
    private float maxPrice;
    private float minPrice;

    private String updateTime;
    private String market;
    private String spec;
    private String unit;

    public final void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public final void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public final void setAvgPrice(float avgPrice) {
        this.avgPrice = avgPrice;
    }

    public final String getSpec() {
        return spec;
    }

    public final void setSpec(String spec) {
        this.spec = spec;
    }

    public final String getUnit() {
        return unit;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }

    public final String getMarket() {
        return market;
    }

    public final void setMarket(String market) {
        this.market = market;
    }

    public final float getMaxPrice() {
        return maxPrice;
    }

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public final float getMinPrice() {
        return minPrice;
    }

    public final float getAvgPrice() {
        return avgPrice;
    }

    public final String getUpdateTime() {
        return updateTime;
    }

    /**
     * The text covers every field except unit.
     */
    @Override
    public final String toString() {
        return "PriceBean [spec=" + spec + ", market=" + market + ", maxprice=" + maxPrice + ", minprice=" + minPrice + ", avgprice="
                + avgPrice + ", updatetime=" + updateTime + ", _id=" + itemId + ", name=" + name + ", shopInfo=" + shopInfo + "]";
    }

}
