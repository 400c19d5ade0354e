/*
 * Maps feedback beans to the feedback table and parses them from JSON arrays, using only the _id
 * and name fields. The table also declares a shopinfo column, which toContentValues leaves unset
 * and fromCursor does not read.
 */
package com.eltazo.constants;

import android.content.ContentValues;
import android.database.Cursor;

import com.eltazo.EScaleApplication;
import com.eltazo.model.BaseBean;
import com.eltazo.model.FeedBackBean;
import com.eltazo.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeedbackDao extends BaseDao {
	public static String tableName = "feedback";
	public static String nameColumn = "name";
	public static String shopInfoColumn = "shopinfo";
	public static String createTableSql = "create table " + tableName + "(" + "_id"
			+ " varchar(20) primary key," +shopInfoColumn+" varchar(20)," +nameColumn+" varchar(20))";

	public static String[] columns = new String[] { "_id", nameColumn, };

	public FeedbackDao(EScaleApplication application) {
		super(application);
	}

	@Override
	public ContentValues toContentValues(BaseBean entity) {
		// Only _id and name are written, so inserted rows leave shopinfo null.
		FeedBackBean feedback = (FeedBackBean) entity;
		ContentValues values = new ContentValues();
		values.put("_id", feedback.getItemId());
		values.put(nameColumn, feedback.getName());
		return values;
	}

	@Override
	public BaseBean fromCursor(Cursor cursor) {
		String itemId = cursor.getString(cursor.getColumnIndex("_id"));
		String name = cursor.getString(cursor.getColumnIndex(nameColumn));
		// Both columns come from query's all-column select; only the two-field constructor is
		// used.
		return new FeedBackBean(itemId,name);
	}

	@Override
	public String getTableName() {
		return tableName;
	}

	@Override
	public String getIdPrefixed(String itemId) {
		// Unlike the other DAOs here, a null id is appended too, giving the prefix followed by the
		// text null.
		return AppConstants.feedbackUrls[0] + itemId;
	}

	@Override
	public List jsonToList(String results) {
		List feedbacks = new ArrayList();
		try {
			JSONArray jsonArray = new JSONArray(results);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				FeedBackBean feedback = new FeedBackBean();
				feedback.setItemId(jsonObject.getString("_id"));
				feedback.setName(jsonObject.getString(nameColumn));
				feedbacks.add(feedback);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return feedbacks;
	}

}
