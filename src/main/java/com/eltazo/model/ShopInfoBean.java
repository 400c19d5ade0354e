/*
 * Describes a shop: map coordinates and a score, contact and payment details, and descriptive
 * text, on top of the base id and name. It has only the default constructor, so each field starts
 * at 0 or null and is filled by its setter. getLongitudeE6 and getLatitudeE6 turn the float
 * coordinates into integer millionths.
 */
package com.eltazo.model;

public final class ShopInfoBean extends BaseBean {
    /**
     * Coordinates are floats, which keep about seven significant digits, so a longitude with three
     * integer digits holds roughly four decimal places.
     */
    private float longitude;
    private float latitude;
    /**
     * score is a plain float with no range check in this class.
     */
    private float score;

    /**
     * Contact and descriptive fields are plain strings, stored without any format check.
     */
    private String mobile;
    private String tel;
    private String email;
    private String website;
    private String headImage;
    private String promotion;
    private String evaluate;
    private String address;
    private String introduce;

    /**
     * Payment and messaging account fields are stored as given, like the rest.
     */
    private String alipay;
    private String wechat;
    private String bankAccount;
    private String qq;
    private String fax;
    private String remark;

    /**
     * Setters store values unchanged; no bounds check is made on coordinates.
     */
    public final void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public final void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public final void setScore(float score) {
        this.score = score;
    }

    public final String getQq() {
        return qq;
    }

    public final void setQq(String qq) {
        this.qq = qq;
    }

    public final String getWechat() {
        return wechat;
    }

    public final void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public final String getFax() {
        return fax;
    }

    public final void setFax(String fax) {
        this.fax = fax;
    }

    public final String getRemark() {
        return remark;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final String getTel() {
        return tel;
    }

    public final void setTel(String tel) {
        this.tel = tel;
    }

    public final String getMobile() {
        return mobile;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final String getAddress() {
        return address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getPromotion() {
        return promotion;
    }

    public final void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public final String getIntroduce() {
        return introduce;
    }

    public final void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public final float getLongitude() {
        return longitude;
    }

    public final void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    /**
     * Multiplies in double and casts to int, which drops the fraction toward zero: 12.5 gives
     * 12500000, -2.75 gives -2750000, and a product of -1.9 gives -1.
     */
    public final int getLongitudeE6() {
        return (int) (longitude * 1.0E6D);
    }

    public final void setWebsite(String website) {
        this.website = website;
    }

    public final float getLatitude() {
        return latitude;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public final String getEvaluate() {
        return evaluate;
    }

    public final void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public final float getScore() {
        return score;
    }

    public final void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public final String getWebsite() {
        return website;
    }

    public final String getEmail() {
        return email;
    }

    public final String getBankAccount() {
        return bankAccount;
    }

    /**
     * Uses the same scaling and truncation as getLongitudeE6, applied to latitude.
     */
    public final int getLatitudeE6() {
        return (int) (latitude * 1.0E6D);
    }

    public final String getAlipay() {
        return alipay;
    }

    public final String getHeadImage() {
        return headImage;
    }

    /**
     * The text leaves out qq, wechat, fax, remark and the base id, name and shopInfo.
     */
    @Override
    public final String toString() {
        return "ShopInfoBean [address=" + address + ", alipay=" + alipay + ", bankaccount=" + bankAccount + ", email=" + email
                + ", evaluate=" + evaluate + ", headImage=" + headImage + ", introduce=" + introduce + ", laitude=" + latitude
                + ", longitude=" + longitude + ", mobile=" + mobile + ", promotion=" + promotion + ", score=" + score + ", tel=" + tel
                + ", websit=" + website + "]";
    }

}
