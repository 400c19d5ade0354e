/*
 * Maps member beans to the member table through _id, name and phone, and parses JSON arrays of
 * members. getIdPrefixed builds its string from the first entry of AppConstants.memberUrls.
 */
package com.eltazo.constants;

import android.content.ContentValues;
import android.database.Cursor;

import com.eltazo.EScaleApplication;
import com.eltazo.model.BaseBean;
import com.eltazo.model.MemberBean;
import com.eltazo.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MemberDao extends BaseDao {
	public static String tableName = "member";
	public static String nameColumn = "name";
	public static  String phoneColumn = "phone";
	public static String shopInfoColumn = "shopinfo";
	/**
	 * shopinfo is declared in the table, but toContentValues never writes it and fromCursor never
	 * reads it.
	 */
	public static String createTableSql = "create table " + tableName + "("
			+ "_id" + " varchar(20) primary key," + nameColumn
			+ " varchar(20)," + shopInfoColumn +" varchar(20)," +phoneColumn+" varchar(20))";

	public static String[] columns = new String[] { "_id", nameColumn,
			phoneColumn };

	public MemberDao(EScaleApplication application) {
		super(application);
	}

	@Override
	public ContentValues toContentValues(BaseBean entity) {
		MemberBean member = (MemberBean) entity;
		ContentValues values = new ContentValues();
		values.put("_id", member.getItemId());
		values.put(nameColumn, member.getName());
		values.put(phoneColumn, member.getPhone());
		return values;
	}

	@Override
	public BaseBean fromCursor(Cursor cursor) {
		String itemId = cursor.getString(cursor.getColumnIndex("_id"));
		String name = cursor.getString(cursor.getColumnIndex(nameColumn));
		String phone = cursor.getString(cursor.getColumnIndex(phoneColumn));
		// The phone lookup needs that column in the cursor, which query's all-column select
		// supplies.
		return new MemberBean(itemId,name,phone);
	}

	@Override
	public String getTableName() {
		return tableName;
	}

	@Override
	public String getIdPrefixed(String itemId) {
		// A null id returns the prefix alone; an id such as 12 is appended, giving the prefix
		// followed by 12.
		return itemId == null ? AppConstants.memberUrls[0]
				: (AppConstants.memberUrls[0] + itemId);
	}

	@Override
	public List jsonToList(String results) {
		List members = new ArrayList();
		try {
			JSONArray jsonArray = new JSONArray(results);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				MemberBean member = new MemberBean();
				member.setItemId(jsonObject.getString("_id"));
				member.setName(jsonObject.getString(nameColumn));
				members.add(member);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return members;
	}

}
