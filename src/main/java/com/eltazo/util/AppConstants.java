/*
 * Holds shared query fragments built from DAO column names, a contacts projection, and arrays of
 * server endpoint URLs for the rest of the app.
 */
package com.eltazo.util;

import com.eltazo.constants.CategoryDao;
import com.eltazo.constants.ShoppingDetailDao;
import com.eltazo.constants.VegetableDao;

public final class AppConstants {

    /**
     * The single InstanceHolder object, created when InstanceHolder is loaded.
     */
    public static final InstanceHolder instance = InstanceHolder.getInstance();
    /**
     * A sort clause made of the category sort column followed by desc, so larger values come
     * first.
     */
    public static final String orderBySortDesc = new StringBuilder().append(CategoryDao.sortColumn).append(" desc").toString();
    public static final String orderByTimeDesc = new StringBuilder().append(ShoppingDetailDao.vtimeColumn).append(" DESC ").toString();
    /**
     * Sorts vegetables by click count, highest first.
     */
    public static final String orderByDescSuffix = new StringBuilder().append(VegetableDao.clickCountColumn).append(" DESC").toString();
    /**
     * A selection that keeps only rows whose check column equals 1.
     */
    public static final String filterChecked = new StringBuilder().append(ShoppingDetailDao.isCheckColumn).append(" = 1").toString();
    /**
     * Begins with and, so it is meant to be appended to an existing selection rather than used on
     * its own.
     */
    public static final String andFilterOn = " and " + CategoryDao.isSelfColumn + " = 1";
    /**
     * Projection of the id, display name and data1 columns for contact queries.
     */
    public static final String[] contactColumns = {"_id", "display_name", "data1"};
    /**
     * SQLite date() keeps only the date part of the time column, so rows from the same day group
     * or sort together.
     */
    public static final String dateOrderExpr = "date(" + ShoppingDetailDao.vtimeColumn + ")";
    public static final String[] categoryUrls = {"http://www.shop-server.example/category.php?shoptype=vegetablestype", "http://www.shop-server.example/category_add.php?shoptype=vegetablestype", "http://www.shop-server.example/public_category.php?shoptype=vegetablestype"};
    /**
     * The last entry ends with an empty _id parameter, so an id is appended to it.
     */
    public static final String[] vegetableUrls = {"http://www.shop-server.example/common_vegetables.php?shoptype=vegetablestype", "http://www.shop-server.example/common_vegetables_add.php?shoptype=vegetablestype", "http://www.shop-server.example/uploadimage.php?shoptype=vegetablestype", "http://www.shop-server.example/public_vegetables.php?shoptype=vegetablestype", "http://www.shop-server.example/common_vegetables_delete.php?shoptype=vegetablestype&_id="};
    public static final String[] configUrls = {"http://www.shop-server.example/config.php?shoptype=vegetablestype"};
    public static final String[] feedbackUrls = {"http://www.shop-server.example/feedback.php?shoptype=vegetablestype", "phone","name"};
    /**
     * These four arrays each hold the same single download URL.
     */
    public static final String[] apkUrlsM = {"http://www.shop-server.example/escale.apk"};
    public static final String[] apkUrlsN = {"http://www.shop-server.example/escale.apk"};
    public static final String[] apkUrlsO = {"http://www.shop-server.example/escale.apk"};
    public static final String[] apkUrlsP = {"http://www.shop-server.example/escale.apk"};
    public static final String[] shopInfoUrls = {"http://www.shop-server.example/shopinfoadd.php?shoptype=vegetablestype", "http://www.shop-server.example/shopinfo.php?shoptype=vegetablestype"};
    public static final String[] priceUrls = {"http://www.shop-server.example/price.php?shoptype=vegetablestype", "http://www.shop-server.example/price_add.php?shoptype=vegetablestype", "http://www.shop-server.example/public_query_price.php?shoptype=vegetablestype"};
    public static final String[] memberUrls = {"http://www.shop-server.example/member.php?shoptype=vegetablestype"};
    public static final String[] shoppingDetailUrls = {"http://www.shop-server.example/shoppingdetail.php?shoptype=vegetablestype"};

    public AppConstants() {
    }
}
