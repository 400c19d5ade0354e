/*
 * Stores shopping detail beans in the shoppingDetail table. The linked vegetable, category, user
 * and member are flattened to their names on write and rebuilt by looking those names up in the
 * application's repositories. _id is an autoincrement integer that toContentValues never sets, so
 * SQLite assigns it. BaseDao.insertEntity then copies that id into a bean that had none. The
 * checked flag is kept as 1 or 0. jsonToList reads only the id and name from JSON.
 */
package com.eltazo.constants;

import android.content.ContentValues;
import android.database.Cursor;

import com.eltazo.EScaleApplication;
import com.eltazo.model.BaseBean;
import com.eltazo.model.DetailBean;
import com.eltazo.model.MemberBean;
import com.eltazo.model.UserBean;
import com.eltazo.model.VegetablesBean;
import com.eltazo.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShoppingDetailDao extends BaseDao {
	public static String tableName = "shoppingDetail";
	public static String nameColumn = "name";
	public static String vidColumn = "vid";
	public static String vcountColumn = "vcount";
	public static String vpriceColumn = "vprice";
	public static String vtimeColumn = "vtime";
	public static String userIdColumn = "userid";
	public static String memberIdColumn = "memberid";
	public static String isCheckColumn = "ischeck";
	public static String categoryIdColumn = "categoryid";
	public static String shopInfoColumn = "shopinfo";
	/**
	 * vid is declared int but receives the vegetable's name. Under SQLite's type affinity,
	 * non-numeric text stays text. shopinfo is declared here but is never written by
	 * toContentValues.
	 */
	public static String createTableSql = "create table "
			+ tableName
			+ "("
			+ "_id"
			+ " Integer primary key autoincrement,"
			+ nameColumn
			+ " varchar(20)," +
			categoryIdColumn+" varchar(20)," +
			vidColumn
			+ " int,"
			+ vcountColumn
			+ " float,"
			+ vpriceColumn
			+ " float,"
			+ vtimeColumn
			+ " date ,"
			+ userIdColumn
			+ " varchar(20),"
			+ memberIdColumn
			+ " varchar(20),"+shopInfoColumn+" varchar(20),"
			+ isCheckColumn + " int)";

	public static String[] columns = new String[] { "_id", nameColumn, vidColumn,
			vcountColumn, vpriceColumn, vtimeColumn, userIdColumn,
			memberIdColumn, isCheckColumn ,categoryIdColumn};

	public ShoppingDetailDao(EScaleApplication application) {
		super(application);
	}

	@Override
	public ContentValues toContentValues(BaseBean entity) {
		DetailBean detailBean = (DetailBean) entity;
		ContentValues values = new ContentValues();
		// The vegetable, its category, the user and the member are each dereferenced for a name,
		// so none of them may be null. No _id is put, which leaves the autoincrement to assign
		// one.
		values.put(nameColumn, detailBean.getName());
		values.put(vidColumn, detailBean.getVegetable().getName());
		values.put(vcountColumn, detailBean.getCount());
		values.put(vpriceColumn, detailBean.getPrice());
		values.put(vtimeColumn, detailBean.getShoppingTime());
		values.put(userIdColumn, detailBean.getUser().getName());
		values.put(memberIdColumn, detailBean.getMember().getName());
		// Stored as 1 or 0, and fromCursor compares the text "1" to recover the flag.
		values.put(isCheckColumn, detailBean.isChecked() ? 1 : 0);
		values.put(categoryIdColumn, detailBean.getVegetable().getCategory().getName());
		return values;
	}

	@Override
	public BaseBean fromCursor(Cursor cursor) {
		// Read as a string although the column is an integer, so row 3 comes back as "3".
		String itemId = cursor.getString(cursor.getColumnIndex("_id"));
		String name = cursor.getString(cursor.getColumnIndex(nameColumn));
		String vid = cursor.getString(cursor.getColumnIndex(vidColumn));
		float vcount = cursor.getFloat(cursor.getColumnIndex(vcountColumn));
		float vprice = cursor.getFloat(cursor.getColumnIndex(vpriceColumn));
		String vtime = cursor.getString(cursor.getColumnIndex(vtimeColumn));
		String userId = cursor.getString(cursor.getColumnIndex(userIdColumn));
		String memberId = cursor.getString(cursor
				.getColumnIndex(memberIdColumn));
		String isCheck = cursor.getString(cursor.getColumnIndex(isCheckColumn));
		// vid, userid and memberid hold the getName values that toContentValues stores, so they
		// are looked up by name.
		VegetablesBean vegetable = (VegetablesBean) application.vegetableRepo
				.findByName(vid);
		UserBean user = (UserBean) application.userRepo.findByName(userId);
		MemberBean member = (MemberBean) application.memberRepo
				.findByName(memberId);
		// Only the text "1" counts as checked; 0 or any other value gives false.
		boolean checked = isCheck.equals(String.valueOf(1)) ? true : false;
		return new DetailBean(itemId, name, vegetable,
				vtime, vcount, vprice, user, member, checked);
	}

	@Override
	public String getTableName() {
		return tableName;
	}

	@Override
	public String getIdPrefixed(String itemId) {
		// A null id gives the prefix alone; otherwise the id is appended to it.
		return itemId == null ? AppConstants.shoppingDetailUrls[0]
				: (AppConstants.shoppingDetailUrls[0] + itemId);
	}

	@Override
	public List jsonToList(String results) {
		List detailBeans = new ArrayList();
		try {
			JSONArray jsonArray = new JSONArray(results);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				DetailBean detailBean = new DetailBean();
				detailBean.setItemId(jsonObject.getString("_id"));
				detailBean.setName(jsonObject.getString(nameColumn));
				detailBeans.add(detailBean);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return detailBeans;
	}

}
