/*
 * Stores vegetable products in the "vegetables" table and converts them to and from ContentValues,
 * cursor rows and JSON, with getIdPrefixed building the request URL. The static column-name fields
 * are shared by the create-table SQL and every converter, so changing one field changes the schema
 * and all mappings together. Reading a row needs the application's category repository to turn the
 * stored category id back into a CategoryBean, while JSON parsing creates a CategoryBean that
 * holds just the id.
 */
package com.eltazo.constants;

import android.content.ContentValues;
import android.database.Cursor;

import com.eltazo.EScaleApplication;
import com.eltazo.model.BaseBean;
import com.eltazo.model.CategoryBean;
import com.eltazo.model.VegetablesBean;
import com.eltazo.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 蔬菜商品表
 * 
 */
public final class VegetableDao extends BaseDao {
    public VegetableDao(final EScaleApplication application) {
	super(application);
    }

    public static String tableName = "vegetables";
    public static String nameColumn = "name";
    public static String referencePriceColumn = "refrenceprice";
    public static String realPriceColumn = "realPrice";
    public static String imagePathColumn = "imagepath";
    public static String saleCountColumn = "saleCount";
    public static String pinyinColumn = "pingyin";
    public static String categoryIdColumn = "categoryid";
    public static String clickCountColumn = "clickCount";
    public static String shopInfoColumn = "shopinfo";
    public static String evaluateColumn = "evaluate";
    public static String unitColumn = "unit";
    public static String specsColumn = "specs";
    public static String imagesColumn = "images";
    public static String discountColumn = "discount";
    public static String scoreColumn = "score";
    public static String shopTypeColumn = "shoptype";
    public static String informationColumn = "information";

    public static String isSelfColumn = "isself";

    /**
     * Built once when the class loads, from the name fields above. Because _id is a varchar
     * primary key, SQLite rejects a second row with the same id.
     */
    public static String createTableSql = "create table " + tableName
	    + "(_id varchar(20) primary key," + categoryIdColumn
	    + " varchar(60)," + nameColumn + " varchar(60),"
	    + referencePriceColumn + " float," + realPriceColumn + " float,"
	    + imagePathColumn + " varchar(60)," + saleCountColumn
	    + " integer," + pinyinColumn + " varchar(60)," + clickCountColumn
	    + " integer," + shopInfoColumn + " varchar(60)," + evaluateColumn
	    + " text," + unitColumn + " varchar(20)," + specsColumn + " text,"
	    + imagesColumn + " text," + discountColumn + " float,"
	    + scoreColumn + " float," + shopTypeColumn + " varchar(20),"
	    + isSelfColumn + " integer," + informationColumn + " text)";

    /**
     * Lists only eight of the table's columns. fromCursor also reads shopinfo, information, unit,
     * shoptype, clickCount and isself, so a query projecting just these columns does not supply
     * everything it reads.
     */
    public static String[] columns = new String[] { "_id", nameColumn,
	    referencePriceColumn, realPriceColumn, imagePathColumn,
	    saleCountColumn, pinyinColumn, categoryIdColumn };

    @Override
    public final String getTableName() {
	return tableName;
    }

    @Override
    public final ContentValues toContentValues(BaseBean entity) {
	// The category must not be null because its id fills categoryid. The name comes from
	// getDisplayName, whereas listToJson writes getName.
	VegetablesBean dp = (VegetablesBean) entity;
	final ContentValues cv = new ContentValues();
	cv.put("_id", dp.getItemId());
	cv.put(referencePriceColumn, dp.getReferPrice());
	cv.put(realPriceColumn, dp.getRealPrice());
	cv.put(nameColumn, dp.getDisplayName());
	cv.put(imagePathColumn, dp.getImagePath());
	cv.put(categoryIdColumn, dp.getCategory().getItemId());
	cv.put(saleCountColumn, dp.getCount());
	cv.put(pinyinColumn, dp.getPinyin());
	cv.put(clickCountColumn, dp.getClickCount());
	cv.put(shopInfoColumn, dp.getShopInfo());
	cv.put(informationColumn, dp.getInformation());
	cv.put(unitColumn, dp.getUnit());
	cv.put(shopTypeColumn, dp.getShopType());
	// 是否自营，还是合作超市
	cv.put(isSelfColumn, dp.getOrder());
	return cv;
    }

    @Override
    public final BaseBean fromCursor(Cursor cursor) {
	String id = cursor.getString(cursor.getColumnIndex("_id"));
	String name = cursor.getString(cursor.getColumnIndex(nameColumn));
	float refprice = cursor.getFloat(cursor
		.getColumnIndex(referencePriceColumn));
	float realprice = cursor
		.getFloat(cursor.getColumnIndex(realPriceColumn));
	String imgpth = cursor.getString(cursor.getColumnIndex(imagePathColumn));
	String cateId = cursor.getString(cursor
		.getColumnIndex(categoryIdColumn));

	String shopinfoid = cursor.getString(cursor
		.getColumnIndex(shopInfoColumn));
	String pingyin = cursor.getString(cursor.getColumnIndex(pinyinColumn));
	String info = cursor
		.getString(cursor.getColumnIndex(informationColumn));
	String unit = cursor.getString(cursor.getColumnIndex(unitColumn));
	String shopType = cursor.getString(cursor.getColumnIndex(shopTypeColumn));

	float saleCount = cursor
		.getFloat(cursor.getColumnIndex(saleCountColumn));
	int clickCount = cursor.getInt(cursor.getColumnIndex(clickCountColumn));

	int isself = cursor.getInt(cursor.getColumnIndex(isSelfColumn));

	// The row holds only the category id; the full CategoryBean is fetched from the application's
	// category repository using that id.
	CategoryBean category = (CategoryBean) application.categoryRepo.findById(cateId);

	VegetablesBean vb = new VegetablesBean(id, name, refprice, realprice,
		imgpth, category, saleCount, pingyin, clickCount);
	vb.setShopInfo(shopinfoid);
	vb.setInformation(info);
	vb.setUnit(unit);
	vb.setShopType(shopType);

	vb.setOrder(isself);

	return vb;
    }

    @Override
    public final String listToJson(List lists) {
	// Each product becomes one JSON object keyed by the column-name fields, with the category
	// written as its id. A put that throws is only printed, and the object is still added without
	// its remaining fields.
	JSONArray array = new JSONArray();
	for (int i = 0; i < lists.size(); i++) {
	    VegetablesBean prd = (VegetablesBean) lists.get(i);
	    JSONObject object = new JSONObject();
	    try {
		object.put("_id", prd.getItemId());
		object.put(nameColumn, prd.getName());
		object.put(referencePriceColumn, prd.getReferPrice());
		object.put(realPriceColumn, prd.getRealPrice());
		object.put(imagePathColumn, prd.getImagePath());
		object.put(saleCountColumn, prd.getCount());
		object.put(pinyinColumn, prd.getPinyin());
		object.put(categoryIdColumn, prd.getCategory().getItemId());
		object.put(clickCountColumn, prd.getClickCount());

		object.put(evaluateColumn, prd.getEvaluate());
		object.put(unitColumn, prd.getUnit());
		object.put(specsColumn, prd.getSpecs());
		object.put(imagesColumn, prd.getImages());
		object.put(discountColumn, prd.getDiscount());
		object.put(scoreColumn, prd.getScore());
		object.put(informationColumn, prd.getInformation());
		object.put(shopInfoColumn, prd.getShopInfo());

		object.put(shopTypeColumn, prd.getShopType());
		object.put(isSelfColumn, prd.getOrder());
	    } catch (JSONException e) {
		e.printStackTrace();
	    }
	    array.put(object);
	}
	return array.toString();
    }

    @Override
    public final List jsonToList(String results) {
	List ret = new ArrayList();
	try {
	    JSONArray array = new JSONArray(results);
	    for (int i = 0; i < array.length(); i++) {
		JSONObject jo = array.getJSONObject(i);
		VegetablesBean c = new VegetablesBean();
		CategoryBean cn = new CategoryBean();
		// The category is rebuilt as a bare CategoryBean carrying only the id, unlike fromCursor,
		// which looks it up.
		cn.setItemId(jo.getString(categoryIdColumn));
		c.setItemId(jo.getString("_id"));
		c.setName(jo.getString(nameColumn));
		// realPrice is read as a string and parsed, so a non-numeric value throws
		// NumberFormatException, which the JSONException handler does not catch.
		c.setRealPrice(Float.parseFloat(jo.getString(realPriceColumn)));
		c.setImagePath(jo.getString(imagePathColumn));
		c.setCategory(cn);
		c.setCount((float) jo.getInt(saleCountColumn));
		c.setShopType(jo.getString(shopTypeColumn));
		c.setShopInfo(jo.getString(shopInfoColumn));
		c.setUnit(jo.getString(unitColumn));

		int isself = jo.getInt(isSelfColumn);
		c.setOrder(isself);

		// Values not taken from the JSON are fixed here: click count 0, count 100 (replacing the
		// sale count set above), and reference price equal to the real price.
		c.setClickCount(0);
		c.setCount(100f);
		c.setReferPrice(c.getRealPrice());
		String id = c.getItemId();
		// The pinyin key is the id with every occurrence of the shop id removed, followed by the
		// name; id "S1V9", shop id "S1" and name "Tomato" give "V9Tomato".
		id = id.replace(c.getShopInfo(), "");
		c.setPinyin(id + c.getName());
		ret.add(c);
	    }
	} catch (JSONException e) {
	    e.printStackTrace();
	}
	return ret;
    }

    /**
     * 蔬菜信息解析URL
     */
    @Override
    public final String getIdPrefixed(final String itemId) {
	// Null gives the bare vegetableUrls[0]; otherwise the id is appended to it.
	if (itemId == null) {
	    return AppConstants.vegetableUrls[0];
	} else
	    return AppConstants.vegetableUrls[0] + itemId;
    }
}
