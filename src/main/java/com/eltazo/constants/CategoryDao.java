/*
 * Maps category beans to the category table and to JSON, and back. toContentValues and fromCursor
 * feed BaseDao's writes and queries. toJson, listToJson and jsonToList convert beans to and from
 * JSON, using the column names as keys. In both forms the position value is stored under isself
 * and the order value under sort1. getIdPrefixed and getSortOrder read the first two entries of
 * AppConstants.categoryUrls.
 */
package com.eltazo.constants;

import android.content.ContentValues;
import android.database.Cursor;

import com.eltazo.EScaleApplication;
import com.eltazo.model.BaseBean;
import com.eltazo.model.CategoryBean;
import com.eltazo.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CategoryDao extends BaseDao {
	public static String tableName = "category";
	public static String nameColumn = "name";
	public static String sortColumn = "sort1";
	public static String shopInfoColumn = "shopinfo";
	public static String shopTypeColumn = "shoptype";
	public static String isSelfColumn = "isself";
	/**
	 * Built from the column-name fields when the class initializes, so reassigning a name later
	 * does not change this SQL. _id is a varchar(20) primary key, not an integer one, so it is not
	 * an alias for SQLite's rowid.
	 */
	public static String createTableSql = "create table " + tableName + "("
			+ "_id" + " varchar(20) primary key," + nameColumn
			+ " varchar(20)," + shopInfoColumn + " varchar(20),"+shopTypeColumn + " varchar(20),"+isSelfColumn+ " integer," + sortColumn
			+ " integer )";

	/**
	 * Lists only _id and name; BaseDao.query asks for all columns instead of using this array.
	 */
	public static String[] columns = new String[] { "_id", nameColumn, };

	public CategoryDao(EScaleApplication application) {
		super(application);
	}

	/**
	 * Builds one object with the same keys and values that toContentValues writes. A JSONException
	 * is printed, and the keys put before it are kept.
	 */
	private static String toJsonObject(CategoryBean category) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("_id", category.getItemId());
			
			jsonObject.put(nameColumn, category.getName());
			jsonObject.put(shopInfoColumn, category.getShopInfo());
			jsonObject.put(shopTypeColumn, category.getShopType());
			jsonObject.put(sortColumn, category.getOrder());
			jsonObject.put(isSelfColumn, category.getPosition());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	@Override
	public ContentValues toContentValues(BaseBean entity) {
		CategoryBean category = (CategoryBean) entity;
		ContentValues values = new ContentValues();
		values.put("_id", category.getItemId());
		values.put(nameColumn, category.getName());
		values.put(shopInfoColumn, category.getShopInfo());
		values.put(shopTypeColumn, category.getShopType());
		values.put(sortColumn ,category.getOrder());
		values.put(isSelfColumn, category.getPosition());
		return values;
	}

	@Override
	public BaseBean fromCursor(Cursor cursor) {
		// Every lookup needs its column in the cursor, and query's all-column select supplies
		// them.
		String itemId = cursor.getString(cursor.getColumnIndex("_id"));
		String name = cursor.getString(cursor.getColumnIndex(nameColumn));
		String shopInfo = cursor.getString(cursor.getColumnIndex(shopInfoColumn));
		String shopType = cursor.getString(cursor.getColumnIndex(shopTypeColumn));
		int order = cursor.getInt(cursor.getColumnIndex(sortColumn));
		int position = cursor.getInt(cursor.getColumnIndex(isSelfColumn));
		// The constructor takes the order and shop fields; position comes separately from the
		// isself column.
		CategoryBean category = new CategoryBean(itemId,name,order,shopInfo,shopType);
		category.setPosition(position);
		return category;
	}

	@Override
	public String toJson(BaseBean entity) {
		return toJsonObject((CategoryBean) entity);
	}

	@Override
	public String getTableName() {
		return tableName;
	}

	@Override
	public String getIdPrefixed(String itemId) {
		// A null id gives the prefix alone; an id of 7 gives the prefix followed by 7.
		return itemId == null ? AppConstants.categoryUrls[0]
				: (AppConstants.categoryUrls[0] + itemId);
	}

	@Override
	public String getSortOrder() {
		return AppConstants.categoryUrls[1];
	}

	/**
	 * Repeats toJsonObject's keys for each bean so the array can be read back by jsonToList. A
	 * bean whose put fails is still added, holding the keys set so far.
	 */
	@Override
	public String listToJson(List entities) {
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < entities.size(); i++) {
			CategoryBean category = (CategoryBean) entities.get(i);
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("_id", category.getItemId());
				jsonObject.put(nameColumn, category.getName());
				jsonObject.put(shopInfoColumn, category.getShopInfo());
				jsonObject.put(shopTypeColumn, category.getShopType());
				jsonObject.put(sortColumn, category.getOrder());
				jsonObject.put(isSelfColumn, category.getPosition());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			jsonArray.put(jsonObject);
		}
		return jsonArray.toString();
	}

	@Override
	public List jsonToList(String results) {
		List categorys = new ArrayList();
		try {
			JSONArray jsonArray = new JSONArray(results);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				CategoryBean category = new CategoryBean();
				category.setItemId(jsonObject.getString("_id"));
				category.setName(jsonObject.getString(nameColumn));
				category.setShopInfo(jsonObject.getString(shopInfoColumn));
				category.setShopType(jsonObject.getString(shopTypeColumn));
				category.setPosition(jsonObject.getInt(isSelfColumn));
				categorys.add(category);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return categorys;
	}

}
