/*
 * Maps price bean fields to the price table and to JSON, and back, with one key per bean property.
 * Each property has its own column, except the unit value, which is stored under the categoryid
 * column in the table and in JSON. fromCursor and jsonToList read the unit back from that column.
 * toJson gives the single-object form and listToJson the array form. jsonToList parses the array
 * form, so the array form round-trips. getIdPrefixed and getSortOrder use the first two entries of
 * AppConstants.priceUrls.
 */
package com.eltazo.constants;

import android.content.ContentValues;
import android.database.Cursor;

import com.eltazo.EScaleApplication;
import com.eltazo.model.BaseBean;
import com.eltazo.model.PriceBean;
import com.eltazo.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PriceDao extends BaseDao{
	public static String tableName = "price";
	public static String nameColumn = "name";
	public static String specColumn = "spec";
	public static String marketColumn = "market";
	public static String maxPriceColumn = "maxprice";
	public static String minPriceColumn = "minprice";
	public static String avgPriceColumn = "avgprice";
	public static String updateTimeColumn = "updatetime";
	public static String categoryIdColumn = "categoryid";
	/**
	 * The three price columns are floats, read back with getFloat. market is varchar(30) and
	 * categoryid is varchar(60). _id is a varchar primary key, not an alias for SQLite's rowid.
	 */
	public static String createTableSql = "create table "
			+ tableName
			+ "("
			+ "_id"
			+ " varchar(20) primary key,"
			+ nameColumn
			+ " varchar(20),"
			+ specColumn
			+ " varchar(20),"
			+ marketColumn
			+ " varchar(30),"
			+ maxPriceColumn
			+ " float,"
			+ minPriceColumn
			+ " float,"
			+ avgPriceColumn
			+ " float,"
			+ updateTimeColumn
			+ " varchar(20),"
			+ categoryIdColumn + " varchar(60) )";

	/**
	 * Lists only _id and name; BaseDao.query selects all columns instead of using this array.
	 */
	public static String[] columns = new String[] { "_id", nameColumn, };

	public PriceDao(EScaleApplication application) {
		super(application);
	}

	/**
	 * Writes the same nine keys as toContentValues. If a put throws, the exception is printed and
	 * the object is returned with the keys already set.
	 */
	private static String toJsonObject(PriceBean price) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("_id", price.getItemId());

			jsonObject.put(nameColumn, price.getName());
			jsonObject.put(specColumn, price.getSpec());
			jsonObject.put(marketColumn, price.getMarket());
			jsonObject.put(maxPriceColumn, price.getMaxPrice());
			jsonObject.put(minPriceColumn, price.getMinPrice());
			jsonObject.put(avgPriceColumn, price.getAvgPrice());
			jsonObject.put(updateTimeColumn, price.getUpdateTime());
			jsonObject.put(categoryIdColumn, price.getUnit());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	@Override
	public ContentValues toContentValues(BaseBean entity) {
		PriceBean price = (PriceBean) entity;
		ContentValues values = new ContentValues();
		values.put("_id", price.getItemId());
		values.put(nameColumn, price.getName());
		values.put(specColumn, price.getSpec());
		values.put(marketColumn, price.getMarket());
		values.put(maxPriceColumn, price.getMaxPrice());
		values.put(minPriceColumn, price.getMinPrice());
		values.put(avgPriceColumn, price.getAvgPrice());
		values.put(updateTimeColumn, price.getUpdateTime());
		values.put(categoryIdColumn, price.getUnit());
		return values;
	}

	@Override
	public BaseBean fromCursor(Cursor cursor) {
		// Each getColumnIndex call needs its column in the cursor; query's all-column select
		// provides all nine.
		String itemId = cursor.getString(cursor.getColumnIndex("_id"));
		String name = cursor.getString(cursor.getColumnIndex(nameColumn));
		String spec = cursor.getString(cursor.getColumnIndex(specColumn));
		String market = cursor.getString(cursor.getColumnIndex(marketColumn));
		float maxPrice = cursor
				.getFloat(cursor.getColumnIndex(maxPriceColumn));
		float minPrice = cursor
				.getFloat(cursor.getColumnIndex(minPriceColumn));
		float avgPrice = cursor
				.getFloat(cursor.getColumnIndex(avgPriceColumn));
		String updateTime = cursor.getString(cursor
				.getColumnIndex(updateTimeColumn));
		// The unit is read from categoryid, the column that toContentValues writes it to.
		String unit = cursor.getString(cursor.getColumnIndex(categoryIdColumn));
		// Built with setters rather than a constructor, each field taken from its matching column
		// above.
		PriceBean price = new PriceBean();
		price.setItemId(itemId);
		price.setName(name);
		price.setSpec(spec);
		price.setMarket(market);
		price.setMaxPrice(maxPrice);
		price.setMinPrice(minPrice);
		price.setAvgPrice(avgPrice);
		price.setUpdateTime(updateTime);
		price.setUnit(unit);
		return price;
	}

	@Override
	public String toJson(BaseBean entity) {
		return toJsonObject((PriceBean) entity);
	}

	@Override
	public String getTableName() {
		return tableName;
	}

	@Override
	public String getIdPrefixed(String itemId) {
		// A null id gives the prefix alone; an id of 42 gives the prefix followed by 42.
		return itemId == null ? AppConstants.priceUrls[0]
				: (AppConstants.priceUrls[0] + itemId);
	}

	@Override
	public String getSortOrder() {
		// BaseDao's query and queryWhere do not read this, so it takes effect only when passed as
		// orderBy.
		return AppConstants.priceUrls[1];
	}

	@Override
	public String listToJson(List entities) {
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < entities.size(); i++) {
			PriceBean price = (PriceBean) entities.get(i);
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("_id", price.getItemId());
				jsonObject.put(nameColumn, price.getName());
				jsonObject.put(specColumn, price.getSpec());
				jsonObject.put(marketColumn, price.getMarket());
				jsonObject.put(maxPriceColumn, price.getMaxPrice());
				jsonObject.put(minPriceColumn, price.getMinPrice());
				jsonObject.put(avgPriceColumn, price.getAvgPrice());
				jsonObject.put(updateTimeColumn, price.getUpdateTime());
				jsonObject.put(categoryIdColumn, price.getUnit());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			jsonArray.put(jsonObject);
		}
		return jsonArray.toString();
	}

	@Override
	public List jsonToList(String results) {
		List prices = new ArrayList();
		try {
			JSONArray jsonArray = new JSONArray(results);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				PriceBean price = new PriceBean();
				price.setItemId(jsonObject.getString("_id"));
				price.setName(jsonObject.getString(nameColumn));
				price.setSpec(jsonObject.getString(specColumn));
				price.setMarket(jsonObject.getString(marketColumn));
				// getDouble is narrowed with a cast to suit the float setters; a JSON value of 2.5
				// becomes 2.5f.
				price.setMaxPrice((float) jsonObject.getDouble(maxPriceColumn));
				price.setMinPrice((float) jsonObject.getDouble(minPriceColumn));
				price.setAvgPrice((float) jsonObject.getDouble(avgPriceColumn));
				price.setUpdateTime(jsonObject.getString(updateTimeColumn));
				price.setUnit(jsonObject.getString(categoryIdColumn));
				prices.add(price);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return prices;
	}

}
