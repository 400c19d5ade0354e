/*
 * Saves the settings screen's shop details once the save dialog reports a value. It stamps the
 * shop info with this device's id and copies each list view's text into the matching field. It
 * adds the last known location if one exists. Finally it stores the shop info in preferences,
 * posts it and shows a toast.
 */
package com.eltazo;

import com.eltazo.callback.ValueCallback;
import com.eltazo.model.ShopInfoBean;
import com.eltazo.util.DeviceUtils;
import com.eltazo.util.UiUtils;

final class SettingSaveCallback implements ValueCallback {
    /**
     * This field holds the SettingClickListener, so the activity is reached as activity.activity.
     */
    final SettingClickListener activity;
    SettingSaveCallback(SettingClickListener activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onValueSet(Object value) {
        ShopInfoBean shopinfo = activity.activity.app.shopInfo;
        // The device id replaces any earlier item id, and PriceClickListener's filters use that
        // item id as the shop id.
        shopinfo.setItemId(DeviceUtils.getDeviceId());
        activity.activity.app.shopInfo.setName(
                activity.activity.shopNameView.getValue());
        activity.activity.app.shopInfo.setIntroduce(
                activity.activity.introduceView.getValue());
        activity.activity.app.shopInfo.setPromotion(
                activity.activity.promotionView.getValue());
        activity.activity.app.shopInfo.setTel(
                activity.activity.customerPhoneView.getValue());
        activity.activity.app.shopInfo.setMobile(
                activity.activity.mobileView.getValue());
        activity.activity.app.shopInfo.setEmail(
                activity.activity.emailView.getValue());
        activity.activity.app.shopInfo.setAddress(
                activity.activity.addressView.getValue());
        activity.activity.app.shopInfo.setWebsite(
                activity.activity.webSiteView.getValue());
        activity.activity.app.shopInfo.setBankAccount(
                activity.activity.bankAccountView.getValue());
        activity.activity.app.shopInfo.setAlipay(
                activity.activity.alipayView.getValue());
        // Without a location, the previous latitude and longitude stay; otherwise the coordinates
        // are narrowed to float.
        if(activity.activity.app.lastLocation!=null){
            activity.activity.app.shopInfo.setLatitude((float) activity.activity.app.lastLocation.getLatitude());
            activity.activity.app.shopInfo.setLongitude((float) activity.activity.app.lastLocation.getLongitude());
        }
        // Stored in preferences first, then posted.
        activity.activity.app.shopInfoRepo.saveToPreferences(activity.activity.app.shopInfo);
        activity.activity.app.shopInfoRepo.postObject(activity.activity.app.shopInfo);
        
        UiUtils.showToast(activity.activity,
                activity.activity.getString(R.string.toast_save_success));    
    }
}
