/*
 * Records one entry that ties a name, a vegetable, a shopping time string, a count and a unit
 * price to a user and a member, with a checked flag. The constructors copy the vegetable's
 * category id into categoryId, and formatShoppingTime renders the stored time in another format.
 */
package com.eltazo.model;

import com.eltazo.util.DateFormats;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class DetailBean extends BaseBean {

    private String shoppingTime;
    private String categoryId;
    private float count;
    private float price;
    private MemberBean member;
    private UserBean user;
    private VegetablesBean vegetable;
    private boolean checked;

    public DetailBean() {
    }

    public DetailBean(String id, String name, VegetablesBean vegetable, String shoppingTime, float count, float price, UserBean user,
            MemberBean member, boolean check) {

        // Delegates every other field, then overwrites itemId, which would otherwise stay "-1".
        this(name, vegetable, shoppingTime, count, price, user, member, check);
        this.itemId = id;
    }

    public DetailBean(String name, VegetablesBean vegetable, String shoppingTime, float count, float price, UserBean user, MemberBean member,
            boolean check) {

        this.name = name;
        this.shoppingTime = shoppingTime;
        this.count = count;
        this.price = price;
        this.user = user;
        this.member = member;
        checked = check;
        // With a null vegetable, both vegetable and categoryId stay null; a non-null vegetable
        // must have a category, because its id is read here.
        if (vegetable != null) {
            this.vegetable = vegetable;
            categoryId = vegetable.getCategory().getItemId();
        }

    }

    /**
     * Parses shoppingTime with DateFormats.dateFormat and formats the result with sdf. If parsing
     * fails, it prints the stack trace and returns the stored text unchanged.
     */
    public final String formatShoppingTime(SimpleDateFormat sdf) {
        try {
            return sdf.format(DateFormats.dateFormat.parse(shoppingTime));
        } catch (ParseException e) {
            e.printStackTrace();
            return shoppingTime;
        }
    }

    public final UserBean getUser() {
        return user;
    }

    public final MemberBean getMember() {
        return member;
    }

    public final VegetablesBean getVegetable() {
        return vegetable;
    }

    public final String getShoppingTime() {
        return shoppingTime;
    }

    public final float getCount() {
        return count;
    }

    public final float getPrice() {
        return price;
    }

    public final boolean isChecked() {
        return checked;
    }

    /**
     * Unit price times count; for example, price 2.5 and count 4 give 10.0.
     */
    public final float getTotalPrice() {
        return price * count;
    }

    @Override
    public final String toString() {
        return "DetailBean [shoppingtime=" + shoppingTime + ", count=" + count + ", price=" + price + ", user=" + user + ", member="
                + member + ", vegetable=" + vegetable + ", categoryid=" + categoryId + ", isCheck=" + checked + "]";
    }

}
