package com.eltazo;

import com.eltazo.callback.ItemCallback;
import com.eltazo.model.BaseBean;
import com.eltazo.model.VegetablesBean;
import com.eltazo.util.AppConstants;

final class PriceSelectCallback implements ItemCallback {
    final PriceActivity activity;
    PriceSelectCallback(PriceActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onItemSelected(BaseBean bean) {
        // The bean must be a VegetablesBean. The delete URL is vegetableUrls[4] followed by the
        // item id, e.g. id "12" appends "12". Code 3 follows the request.
        VegetablesBean vegetable = (VegetablesBean) bean;
        activity.vegetableAdapter.deleteItem(vegetable);
        String deleteUrl = new StringBuilder(String.valueOf(AppConstants.vegetableUrls[4]))
              .append(vegetable.getItemId()).toString();
        activity.app.vegetableRepo.loadImage(deleteUrl);
        activity.app.notifyHandlers(3);
    }
    @Override
    public final void onTextEntered(String text) {
    }
    @Override
    public final void onLabelEntered(String text) {
    }
}
