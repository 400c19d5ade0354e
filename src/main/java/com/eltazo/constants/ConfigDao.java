/*
 * Takes configuration as a JSON array of key/name objects and writes each pair into the
 * application's preferences editor instead of a table. toContentValues returns an empty map and
 * fromCursor returns null. As a result, rows inserted through BaseDao carry no values, and query
 * drops every row it reads. getIdPrefixed ignores its argument and returns the first entry of
 * AppConstants.configUrls.
 */
package com.eltazo.constants;

import android.content.ContentValues;
import android.database.Cursor;

import com.eltazo.EScaleApplication;
import com.eltazo.model.BaseBean;
import com.eltazo.util.AppConstants;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigDao extends BaseDao {
	public static String shopInfoColumn = "shopinfo";
	public static final String createTableSql = "create table configtable("
			+ "_id"
			+ " Integer primary key autoincrement,"
			+ "key" + " varchar(20)," 
			+ shopInfoColumn	+ " varchar(20),"
			+ "name" + " varchar(20) )";

	
	public static final String[] columns = new String[] { "_id",
			"name" };

	public ConfigDao(EScaleApplication application) {
		super(application);
	}

	@Override
	public ContentValues toContentValues(BaseBean entity) {
		ContentValues values = new ContentValues();
		return values;
	}

	@Override
	public BaseBean fromCursor(Cursor cursor) {
		return null;
	}

	@Override
	public String getTableName() {
		return "configtable";
	}

	@Override
	public String getIdPrefixed(String itemId) {
		return AppConstants.configUrls[0];
	}

	// config entries are kept as key/name pairs through the application's editor, not in a table
	@Override
	public List jsonToList(String results) {
		try {
			JSONArray jsonArray = new JSONArray(results);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				application.prefsEditor.putString(
						jsonObject.getString("key"),
						jsonObject.getString("name"));
			}
			// Commit runs once, after all pairs, and notifyHandlers(1) follows it. A JSONException
			// on any entry skips both, so earlier puts stay uncommitted in the editor.
			application.prefsEditor.commit();
			application.notifyHandlers(1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null comes back on success and on failure alike, so callers get no list.
		return null;
	}

}
