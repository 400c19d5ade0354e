package com.eltazo;

import android.view.View;

import com.eltazo.myview.dialog.CheckoutDialog;
import com.eltazo.util.UiUtils;
import com.eltazo.util.AppConstants;
import com.eltazo.constants.VegetableDao;

final class SaleClickListener implements View.OnClickListener {
    final SaleActivity activity;
    SaleClickListener(SaleActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch(view.getId()){
        case R.id.btnAdd:
            // Limits the search to the shown shop's trimmed id, followed by the shared
            // trailing filter.
            String shopFilter = " and "
                    +VegetableDao.shopInfoColumn
                    +" like '"+activity.app.tempShopInfo.getItemId().trim()+"'"
                    +AppConstants.andFilterOn;
            // quotes are doubled so the search text stays inside the SQL literal
            String filter = VegetableDao.pinyinColumn+" like '%"+activity.searchEdit.getText().toString().trim().replace("'", "''")+"%'"+shopFilter ;
            activity.gridAdapter.search(filter);
            UiUtils.hideSoftInputForView(activity.activity, activity.searchEdit);
            break;
        case R.id.btnCheckout:
            // An empty cart only shows a warning; no checkout dialog is opened.
            if(activity.app.cart.isEmpty()){
                UiUtils.showToast(activity.activity, activity.getString(R.string.warn_checkout));
                return;
            }
            // A new dialog is made on each tap, and the reference is kept so SaleDataCallback can
            // read its send-message choice.
            activity.checkoutDialog = new CheckoutDialog(
                    activity.activity, activity.dataCallback);
            activity.checkoutDialog.show();
            break;
        }
    }
}
