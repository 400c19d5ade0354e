/*
 * Converts one shop-information record between ShopInfoBean and four other forms: a row of the
 * "shopinfo" table (toContentValues, fromCursor), JSON (toJson, jsonToList), a request URL
 * (getIdPrefixed) and the application's shared preferences (loadFromPreferences,
 * saveToPreferences). The database and JSON paths use the same sixteen keys listed in columns, so
 * renaming one key means changing it in all four of those methods. The preference paths use their
 * own key names, which load and save must keep identical. Preferences, resources and system
 * services are all reached through the application object given to the constructor.
 */
package com.eltazo.constants;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.telephony.TelephonyManager;

import com.eltazo.EScaleApplication;
import com.eltazo.R;
import com.eltazo.model.BaseBean;
import com.eltazo.model.ShopInfoBean;
import com.eltazo.util.AppConstants;
import com.eltazo.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 超市信息表
 * 
 */
public final class ShopInfoDao extends BaseDao {
    public ShopInfoDao(final EScaleApplication application) {
	super(application);
    }

    /**
     * Column names of the shopinfo table; each is also the key written by toContentValues and
     * toJsonString and read back by fromCursor and jsonToList.
     */
    public static final String[] columns = new String[] { "_id", "name",
	    "tel", "mobile", "address", "promotion", "introduce", "longitude",
	    "laitude", "evaluate", "score", "websit", "email", "bankaccount",
	    "alipay", "headImage" };

    /**
     * Builds the JSON text for one shop with the same keys as the table columns. If a put throws,
     * for example on a NaN coordinate or score, the exception is only printed. The text then holds
     * just the fields added before it instead of failing.
     */
    private static String toJsonString(ShopInfoBean shopinfo) {
	JSONObject ret = new JSONObject();
	try {
	    ret.put("_id", shopinfo.getItemId());
	    ret.put("name", shopinfo.getName());
	    ret.put("tel", shopinfo.getTel());
	    ret.put("mobile", shopinfo.getMobile());
	    ret.put("address", shopinfo.getAddress());
	    ret.put("promotion", shopinfo.getPromotion());
	    ret.put("introduce", shopinfo.getIntroduce());
	    ret.put("longitude", shopinfo.getLongitude());
	    ret.put("laitude", shopinfo.getLatitude());
	    ret.put("evaluate", shopinfo.getEvaluate());
	    ret.put("score", shopinfo.getScore());
	    ret.put("websit", shopinfo.getWebsite());
	    ret.put("email", shopinfo.getEmail());
	    ret.put("bankaccount", shopinfo.getBankAccount());
	    ret.put("alipay", shopinfo.getAlipay());
	    ret.put("headImage", shopinfo.getHeadImage());
	} catch (JSONException e) {
	    e.printStackTrace();
	}
	return ret.toString();
    }

    @Override
    public final ContentValues toContentValues(BaseBean entity) {
	// The cast is unchecked, so passing any bean other than ShopInfoBean throws
	// ClassCastException.
	ShopInfoBean dp = (ShopInfoBean) entity;
	final ContentValues cv = new ContentValues();
	cv.put("_id", dp.getItemId());
	cv.put("name", dp.getName());
	cv.put("tel", dp.getTel());
	cv.put("mobile", dp.getMobile());
	cv.put("address", dp.getAddress());
	cv.put("promotion", dp.getPromotion());
	cv.put("introduce", dp.getIntroduce());
	cv.put("longitude", dp.getLongitude());
	cv.put("laitude", dp.getLatitude());
	cv.put("evaluate", dp.getEvaluate());
	cv.put("score", dp.getScore());
	cv.put("websit", dp.getWebsite());
	cv.put("email", dp.getEmail());
	cv.put("bankaccount", dp.getBankAccount());
	cv.put("alipay", dp.getAlipay());
	cv.put("headImage", dp.getHeadImage());
	return cv;
    }

    @Override
    public final BaseBean fromCursor(Cursor cursor) {
	// Every key read here must be in the cursor's projection; longitude, laitude and score are
	// read as floats and the rest as strings.
	ShopInfoBean c = new ShopInfoBean();
	c.setItemId(cursor.getString(cursor.getColumnIndex("_id")));
	c.setName(cursor.getString(cursor.getColumnIndex("name")));
	c.setTel(cursor.getString(cursor.getColumnIndex("tel")));
	c.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
	c.setAddress(cursor.getString(cursor.getColumnIndex("address")));
	c.setPromotion(cursor.getString(cursor.getColumnIndex("promotion")));
	c.setIntroduce(cursor.getString(cursor.getColumnIndex("introduce")));
	c.setLongitude(cursor.getFloat(cursor.getColumnIndex("longitude")));
	c.setLatitude(cursor.getFloat(cursor.getColumnIndex("laitude")));
	c.setEvaluate(cursor.getString(cursor.getColumnIndex("evaluate")));
	c.setScore(cursor.getFloat(cursor.getColumnIndex("score")));
	c.setWebsite(cursor.getString(cursor.getColumnIndex("websit")));
	c.setEmail(cursor.getString(cursor.getColumnIndex("email")));
	c.setBankAccount(cursor.getString(cursor.getColumnIndex("bankaccount")));
	c.setAlipay(cursor.getString(cursor.getColumnIndex("alipay")));
	c.setHeadImage(cursor.getString(cursor.getColumnIndex("headImage")));
	return c;
    }

    @Override
    public final String toJson(BaseBean shopinfo) {
	return toJsonString((ShopInfoBean) shopinfo);
    }

    @Override
    public final List jsonToList(String results) {
	List ret = new ArrayList();
	try {
	    // Text that is not a JSON array gives an empty list. An element missing any key makes
	    // getString or getDouble throw, which ends the loop, so the list keeps only the elements
	    // before it. Coordinates and score are parsed as doubles and narrowed to float.
	    JSONArray array = new JSONArray(results);
	    for (int i = 0; i < array.length(); i++) {
		JSONObject jo = array.getJSONObject(i);
		ShopInfoBean c = new ShopInfoBean();
		c.setItemId(jo.getString("_id"));
		c.setName(jo.getString("name"));
		c.setTel(jo.getString("tel"));
		c.setMobile(jo.getString("mobile"));
		c.setAddress(jo.getString("address"));
		c.setPromotion(jo.getString("promotion"));
		c.setIntroduce(jo.getString("introduce"));
		c.setLongitude((float) jo.getDouble("longitude"));
		c.setLatitude((float) jo.getDouble("laitude"));
		c.setEvaluate(jo.getString("evaluate"));
		c.setScore((float) jo.getDouble("score"));
		c.setWebsite(jo.getString("websit"));
		c.setEmail(jo.getString("email"));
		c.setBankAccount(jo.getString("bankaccount"));
		c.setAlipay(jo.getString("alipay"));
		c.setHeadImage(jo.getString("headImage"));
		ret.add(c);
	    }
	} catch (JSONException e) {
	    e.printStackTrace();
	}
	return ret;
    }

    @Override
    public final String getTableName() {
	return "shopinfo";
    }

    /**
     * 超市信息解析URL
     */
    @Override
    public final String getIdPrefixed(String itemId) {
	// A null id gives the bare base URL; otherwise the id is appended, so "42" yields
	// shopInfoUrls[0] followed by "42".
	if (itemId == null) {
	    return AppConstants.shopInfoUrls[0];
	} else
	    return AppConstants.shopInfoUrls[0] + itemId;
    }

    @Override
    public final String loadFromPreferences(BaseBean entity) {
	// Fills the given bean in place and always returns null, so the loaded values are found only
	// in the bean.
	ShopInfoBean shopInfo = (ShopInfoBean) entity;
	// The id comes from DeviceUtils.getDeviceId, not from the preferences, and saveToPreferences
	// never stores it.
	shopInfo.setItemId(DeviceUtils.getDeviceId());
	// An unsaved name falls back to the app_name string resource; introduce and promotion fall
	// back to null.
	shopInfo
		.setName(application.prefs.getString("Shopname", application
			.getString(R.string.app_name)));
	shopInfo.setIntroduce(application.prefs.getString("Shopintrduce", null));
	shopInfo.setPromotion(application.prefs.getString("ShopProm", null));

	TelephonyManager tm = (TelephonyManager) application
		.getSystemService(Context.TELEPHONY_SERVICE);
	String phoneNumber = tm.getLine1Number();
	if (phoneNumber != null && phoneNumber.length() > 0) {
	    // the line number is read but not used
	}
	// Telephone and mobile both default to the same app_phone resource string when nothing was
	// saved.
	String phoneDef = application.getString(R.string.app_phone);
	shopInfo.setTel(application.prefs.getString("ShopTel", phoneDef));
	shopInfo
		.setMobile(application.prefs.getString("ShopMobile", phoneDef));

	shopInfo.setEmail(application.prefs.getString("ShopEmail", null));
	shopInfo.setWebsite(application.prefs.getString("ShopWebSit", null));
	shopInfo.setBankAccount(application.prefs.getString("ShopBankAccount", null));
	shopInfo.setAlipay(application.prefs.getString("ShopAipay", null));

	shopInfo.setAddress(application.prefs.getString("ShopAddress", null));

	shopInfo.setLatitude(application.prefs.getFloat("ShopLat", 0));
	shopInfo.setLongitude(application.prefs.getFloat("ShopLon", 0));

	// The strings under ShopProvice, ShopCity, ShopStreet and ShopStreetNo go into the wechat,
	// fax, remark and qq fields, which saveToPreferences writes back from the same fields; each
	// defaults to the empty string.
	shopInfo.setWechat(application.prefs.getString("ShopProvice", ""));
	shopInfo.setFax(application.prefs.getString("ShopCity", ""));
	shopInfo.setRemark(application.prefs.getString("ShopStreet", ""));
	shopInfo.setQq(application.prefs.getString("ShopStreetNo", ""));

	return null;
    }

    /**
     * Saves the bean's fields into the shared preferences and always returns true. Every key must
     * stay spelled exactly as in loadFromPreferences, or a saved value is never read back.
     */
    @Override
    public final boolean saveToPreferences(BaseBean entity) {
	ShopInfoBean shopInfo = (ShopInfoBean) entity;
	application.prefsEditor.putString("Shopname", shopInfo.getName());
	application.prefsEditor.putString("Shopintrduce", shopInfo.getIntroduce());
	application.prefsEditor.putString("ShopProm", shopInfo.getPromotion());
	application.prefsEditor.putString("ShopTel", shopInfo.getTel());
	application.prefsEditor.putString("ShopMobile", shopInfo.getMobile());

	application.prefsEditor.putString("ShopEmail", shopInfo.getEmail());
	application.prefsEditor.putString("ShopWebSit", shopInfo.getWebsite());
	application.prefsEditor.putString("ShopBankAccount", shopInfo.getBankAccount());
	application.prefsEditor.putString("ShopAipay", shopInfo.getAlipay());
	application.prefsEditor.putString("ShopAddress", shopInfo.getAddress());

	// 如果加载到地理信息，再更新到信息
	if (application.lastLocation != null) {
	    application.prefsEditor.putFloat("ShopLat", shopInfo.getLatitude());
	    application.prefsEditor.putFloat("ShopLon", shopInfo.getLongitude());
	    application.prefsEditor.putString("ShopProvice", shopInfo.getWechat());
	    application.prefsEditor.putString("ShopCity", shopInfo.getFax());
	    application.prefsEditor.putString("ShopStreet", shopInfo.getRemark());
	    application.prefsEditor.putString("ShopStreetNo", shopInfo.getQq());
	}
	// Nothing queued on the editor reaches storage until commit; it also writes any other edits
	// pending on this shared application editor.
	application.prefsEditor.commit();
	return true;
    }
}
