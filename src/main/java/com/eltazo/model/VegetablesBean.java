/*
 * Model bean that DetailBean takes as its vegetable, reading this bean's category id in its
 * constructor. Most values enter through the nine-argument constructor or setters, while images,
 * discount, score, specs and evaluate have getters but no setters here. getRealPriceStr hands
 * realPrice to NumberFormatter.formatTwoDecimals, and toString prints all fields along with
 * repeats of getter values.
 */
package com.eltazo.model;

import com.eltazo.util.NumberFormatter;

import java.util.Arrays;

/**
 * Sellable item with reference and real prices, a count, a category and images.
 */
public class VegetablesBean extends BaseBean {
    /**
     * clickCount and order are plain ints; nothing here increments clickCount, which only the
     * constructor and its setter assign.
     */
    private int clickCount;
    private int order;

    private float score;
    private float discount;
    /**
     * count is a float, so fractional quantities such as 1.5 are kept.
     */
    private float count;
    /**
     * referPrice and realPrice are independent; nothing here derives one from the other.
     */
    private float referPrice;
    private float realPrice;

    /**
     * images is only read, through getImages and toString, where Arrays.toString prints a null
     * array as "null".
     */
    private String[] images;
    /**
     * A DetailBean built from this bean reads category's id, so category must be non-null in that
     * case.
     */
    private CategoryBean category;
    private String imagePath;
    private String imageDes;
    private String pinyin;
    private String information;
    private String unit;
    private String specs;
    private String evaluate;
    /**
     * shopType is kept separate from category's own shopType; setting one does not change the
     * other.
     */
    private String shopType;

    public VegetablesBean() {
    }

    /**
     * images, discount, score, order, unit,
     * specs, evaluate, information and imageDes keep their defaults.
     */
    public VegetablesBean(String id, String name, float referPrice, float realPrice, String imagePath, CategoryBean category, float count, String pinyin,
            int clickCount) {
        this.itemId = id;
        this.name = name;
        this.referPrice = referPrice;
        this.realPrice = realPrice;
        this.imagePath = imagePath;
        this.category = category;
        this.count = count;
        this.clickCount = clickCount;
        this.pinyin = pinyin;
    }

    public final void setCount(float count) {
        this.count = count;
    }

    public final void setOrder(int order) {
        this.order = order;
    }

    public final void setCategory(CategoryBean category) {
        this.category = category;
    }

    public final void setReferPrice(float price) {
        referPrice = price;
    }

    public final void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    /**
     * Overrides only to make getName final here; it returns the same inherited name field.
     */
    @Override
    public final String getName() {
        return name;
    }

    public final void setRealPrice(float price) {
        realPrice = price;
    }

    public final int getOrder() {
        return order;
    }

    public final void setImageDes(String imageDes) {
        this.imageDes = imageDes;
    }

    public final String getImageDes() {
        return imageDes;
    }

    public final void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public final String getImagePath() {
        return imagePath;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Returns the stored imagePath unchanged, the same value as getImagePath.
     */
    public final String getImageDisplayPath() {
        return imagePath;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Same value as getName.
     */
    public final String getDisplayName() {
        return name;
    }

    public final void setInformation(String information) {
        this.information = information;
    }

    public final String getPinyin() {
        return pinyin;
    }

    public final float getCount() {
        return count;
    }

    public final float getReferPrice() {
        return referPrice;
    }

    public final float getRealPrice() {
        return realPrice;
    }

    /**
     * Delegates the formatting of realPrice to NumberFormatter.formatTwoDecimals; toString also
     * calls this method.
     */
    public final String getRealPriceStr() {
        return NumberFormatter.formatTwoDecimals(realPrice);
    }

    public final CategoryBean getCategory() {
        return category;
    }

    public final int getClickCount() {
        return clickCount;
    }

    public final String getEvaluate() {
        return evaluate;
    }

    public final String getSpecs() {
        return specs;
    }

    public final String getUnit() {
        return unit;
    }

    /**
     * Returns the stored array itself, not a copy, so changes to its elements show in this bean.
     */
    public final String[] getImages() {
        return images;
    }

    public final float getDiscount() {
        return discount;
    }

    public final void setShopType(String t) {
        shopType = t;
    }

    public final String getShopType() {
        return shopType;
    }

    /**
     * Builds the text from fields directly, calling only getRealPriceStr, getShopInfo, getItemId,
     * getClass, hashCode and Object's toString; category contributes CategoryBean's own text, or
     * "null".
     */
    @Override
    public String toString() {
        return "VegetablesBean [evaluate=" + evaluate + ", specs=" + specs + ", unit=" + unit + ", images=" + Arrays.toString(images)
                + ", discount=" + discount + ", score=" + score + ", information=" + information + ", referPrice=" + referPrice
                + ", realPrice=" + realPrice + ", count=" + count + ", clickCount=" + clickCount + ", pinyin=" + pinyin + ", imagePath="
                + imagePath + ", category=" + category + ", _id=" + itemId + ", name=" + name + ", shopInfo=" + shopInfo + ", getImageDes()="
                + imagePath + ", getImagePath()=" + imagePath + ", getImagePathDes()=" + imagePath + ", getNameDes1()=" + name
                + ", getName()=" + name + ", getPinyin()=" + pinyin + ", getRefrenecePrice()=" + referPrice + ", getCount()=" + count
                + ", getRefrencePrice()=" + referPrice + ", getRealPrice()=" + realPrice + ", getRealPriceStr()=" + getRealPriceStr()
                + ", getCategory()=" + category + ", getClickCount()=" + clickCount + ", getEvaluate()=" + evaluate + ", getSpecs()="
                + specs + ", getUnit()=" + unit + ", getImages()=" + Arrays.toString(images) + ", getDiscount()=" + discount
                + ", getScore()=" + score + ", getInformation()=" + information + ", getReferPrice()=" + referPrice + ", getShopInfo()="
                + getShopInfo() + ", get_id()=" + getItemId() + ", getClass()=" + getClass() + ", hashCode()=" + hashCode() + ", toString()="
                + super.toString() + "]";
    }

    public final float getScore() {
        return score;
    }

    /**
     * information is filled only by setInformation and is null until then.
     */
    public final String getInformation() {
        return information;
    }

}
