/*
 * Maps a user record between UserBean, rows of the "user" table and JSON, and builds the user
 * request URL from AppConstants.apkUrlsP. Only the id and name travel through the cursor and JSON
 * paths, while toContentValues also writes the password.
 */
package com.eltazo.constants;

import android.content.ContentValues;
import android.database.Cursor;

import com.eltazo.EScaleApplication;
import com.eltazo.model.BaseBean;
import com.eltazo.model.UserBean;
import com.eltazo.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 用户表
 * 
 */
public final class UserDao extends BaseDao {

    public UserDao(final EScaleApplication application) {
	super(application);
    }

    public static final String[] columns = new String[] { "_id", "name",
	    "password", "realname" };

    @Override
    public final ContentValues toContentValues(BaseBean entity) {
	UserBean user = (UserBean) entity;
	final ContentValues cv = new ContentValues();
	cv.put("_id", user.getItemId());
	cv.put("name", user.getName());
	cv.put("password", user.getPassword());

	return cv;
    }

    @Override
    public final BaseBean fromCursor(Cursor cursor) {
	// Reads only _id and name, so the returned bean carries no password.
	return new UserBean(cursor.getString(cursor
		.getColumnIndex("_id")), cursor.getString(cursor
		.getColumnIndex("name")));
    }

    @Override
    public final List jsonToList(String results) {
	List ret = new ArrayList();
	try {
	    // Invalid JSON gives an empty list; an element lacking _id or name ends parsing there,
	    // keeping the earlier elements.
	    JSONArray array = new JSONArray(results);
	    for (int i = 0; i < array.length(); i++) {
		JSONObject jo = array.getJSONObject(i);
		UserBean c = new UserBean();
		c.setItemId(jo.getString("_id"));
		c.setName(jo.getString("name"));
		ret.add(c);
	    }
	} catch (JSONException e) {
	    e.printStackTrace();
	}
	return ret;
    }

    @Override
    public final String getTableName() {
	return "user";
    }

    /**
     * 用户信息解析URL
     */
    @Override
    public final String getIdPrefixed(String itemId) {
	// Null gives the bare base URL; otherwise the id is appended.
	if (itemId == null) {
	    return AppConstants.apkUrlsP[0];
	} else
	    return AppConstants.apkUrlsP[0] + itemId;
    }
}
