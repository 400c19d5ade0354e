/*
 * Adds a phone string to the base id and name; the two-argument constructor leaves phone null.
 */
package com.eltazo.model;

public final class MemberBean extends BaseBean {
    private String phone;

    public MemberBean() {
    }

    public MemberBean(String id, String name, String phone) {
        super(id, name);
        this.phone = phone;
    }

    public MemberBean(String id, String name) {
        super(id, name);
    }

    /**
     * Returns true only when phone parses as a long: "12345" gives true, while null, "12-34" or a
     * value beyond the long range make parseLong throw and give false.
     */
    private boolean isMember() {
        try {
            Long.parseLong(phone);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public final String getPhone() {
        return phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * super.toString here is Object's, since BaseBean does not override it.
     */
    @Override
    public final String toString() {
        return "MemberBean [phone=" + phone + ", _id=" + itemId + ", name=" + name + ", getPhone()=" + phone + ", isMember()="
                + isMember() + ", get_id()=" + getItemId() + ", getId()=" + getItemId() + ", getName()=" + getName() + ", getClass()="
                + getClass() + ", hashCode()=" + hashCode() + ", toString()=" + super.toString() + "]";
    }

}
