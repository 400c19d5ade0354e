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
    public ShopInfoDao(final EScaleApplication paramApp) {
	super(paramApp);
    }

    /**
     * These names must match the keys in toContentValues, fromCursor and the JSON methods.
     * "laitude" and "websit" are the names as stored.
     */
    public static final String[] columns = new String[] { "_id", "name",
	    "tel", "mobile", "address", "promotion", "introduce", "longitude",
	    "laitude", "evaluate", "score", "websit", "email", "bankaccount",
	    "alipay", "headImage" };

    /**
     * Builds one flat object keyed like the table columns. A JSONException is only logged, so the
     * string may lack every field after the failing one. org.json rejects NaN or infinite numbers,
     * so such a coordinate or score ends the object early.
     */
    private static String toJsonString(ShopInfoBean shopinfo) {
	JSONObject ret = new JSONObject();
	try {
	    ret.put("_id", shopinfo.getId());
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
    public final ContentValues toContentValues(BaseBean such) {
	ShopInfoBean dp = (ShopInfoBean) such;
	final ContentValues cv = new ContentValues();
	cv.put("_id", dp.getId());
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

    /**
     * The cursor must sit on a row and expose every column read here. longitude, laitude and score
     * are read as floats.
     */
    @Override
    public final BaseBean fromCursor(Cursor cursor) {
	ShopInfoBean c = new ShopInfoBean();
	c.setId(cursor.getString(cursor.getColumnIndex("_id")));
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

    /**
     * Expects a JSON array of objects carrying every key read below. A JSONException stops the
     * loop, and the shops parsed so far are returned. Input that is not an array gives an empty
     * list.
     */
    @Override
    public final List jsonToList(String sther) {
	List ret = new ArrayList();
	try {
	    JSONArray array = new JSONArray(sther);
	    for (int i = 0; i < array.length(); i++) {
		JSONObject jo = array.getJSONObject(i);
		ShopInfoBean c = new ShopInfoBean();
		c.setId(jo.getString("_id"));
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
    public final String getIdPrefixed(String aftId) {
	if (aftId == null) {
	    return AppConstants.shopInfoUrls[0];
	} else
	    return AppConstants.shopInfoUrls[0] + aftId;
    }

    /**
     * Fills the given bean in place from the shared preferences and always returns null. The id
     * comes from the device id. The name falls back to the app name, and tel and mobile to the app
     * phone string. Coordinates fall back to 0 and the address parts to empty strings.
     */
    @Override
    public final String getExtraValues(BaseBean t) {
	ShopInfoBean shopInfo = (ShopInfoBean) t;
	shopInfo.setId(DeviceUtils.getDeviceId());
	shopInfo
		.setName(application.preferences.getString("Shopname", application
			.getString(R.string.app_name)));
	shopInfo.setIntroduce(application.preferences.getString("Shopintrduce", null));
	shopInfo.setPromotion(application.preferences.getString("ShopProm", null));

	TelephonyManager tm = (TelephonyManager) application
		.getSystemService(Context.TELEPHONY_SERVICE);
	String phoneNumber = tm.getLine1Number();
	if (phoneNumber != null && phoneNumber.length() > 0) {
	    // the line number is read but not used
	}
	String phoneDef = application.getString(R.string.app_phone);
	shopInfo.setTel(application.preferences.getString("ShopTel", phoneDef));
	shopInfo
		.setMobile(application.preferences.getString("ShopMobile", phoneDef));

	shopInfo.setEmail(application.preferences.getString("ShopEmail", null));
	shopInfo.setWebsite(application.preferences.getString("ShopWebSit", null));
	shopInfo.setBankAccount(application.preferences.getString("ShopBankAccount", null));
	shopInfo.setAlipay(application.preferences.getString("ShopAipay", null));

	shopInfo.setAddress(application.preferences.getString("ShopAddress", null));

	shopInfo.setLatitude(application.preferences.getFloat("ShopLat", 0));
	shopInfo.setLongitude(application.preferences.getFloat("ShopLon", 0));

	shopInfo.setProvince(application.preferences.getString("ShopProvice", ""));
	shopInfo.setCity(application.preferences.getString("ShopCity", ""));
	shopInfo.setStreet(application.preferences.getString("ShopStreet", ""));
	shopInfo.setStreetNo(application.preferences.getString("ShopStreetNo", ""));

	return null;
    }

    /**
     * Saves the bean's fields into the shared preferences and always returns true. Every key must
     * stay spelled exactly as in getExtraValues, or a saved value is never read back.
     */
    @Override
    public final boolean isValid(BaseBean t) {
	ShopInfoBean shopInfo = (ShopInfoBean) t;
	application.editor.putString("Shopname", shopInfo.getName());
	application.editor.putString("Shopintrduce", shopInfo.getIntroduce());
	application.editor.putString("ShopProm", shopInfo.getPromotion());
	application.editor.putString("ShopTel", shopInfo.getTel());
	application.editor.putString("ShopMobile", shopInfo.getMobile());

	application.editor.putString("ShopEmail", shopInfo.getEmail());
	application.editor.putString("ShopWebSit", shopInfo.getWebsite());
	application.editor.putString("ShopBankAccount", shopInfo.getBankAccount());
	application.editor.putString("ShopAipay", shopInfo.getAlipay());

	// 如果加载到地理信息，再更新到信息
	if (application.location != null) {
	    application.editor.putFloat("ShopLat", shopInfo.getLatitude());
	    application.editor.putFloat("ShopLon", shopInfo.getLongitude());
	    application.editor.putString("ShopProvice", shopInfo.getProvince());
	    application.editor.putString("ShopCity", shopInfo.getCity());
	    application.editor.putString("ShopStreet", shopInfo.getStreet());
	    application.editor.putString("ShopStreetNo", shopInfo.getStreetNo());
	}
	// The puts above are only staged; this single commit writes them all together.
	application.editor.commit();
	return true;
    }
}
