package com.eltazo;

import android.view.View;
import android.widget.AdapterView;

import com.eltazo.model.DetailBean;
import com.eltazo.myview.dialog.SaleDetailDialog;
import com.eltazo.util.ImageCache;

final class RecordItemClickListener implements AdapterView.OnItemClickListener {
    final SaleRecordActivity activity;
    RecordItemClickListener(SaleRecordActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onItemClick(AdapterView adapterview, View view, int position, long id) {
        // The cast means the adapter must hold only DetailBean rows.
        final DetailBean bean = (DetailBean)activity.adapter.getBean(position);
        activity.dialog = new SaleDetailDialog(activity.context, activity.callback, bean);
        // The texts and icon are set after show(), the same order every dialog in these files
        // uses.
        activity.dialog.show();
        activity.dialog.setConfirmText(
                activity.getString(R.string.label_delete));
        activity.dialog.setCancelText(
                activity.getString(R.string.label_close));
        // The icon comes from the shared ImageCache, looked up by the vegetable's image path.
        activity.dialog.setIconBitmap(
                ImageCache.getInstance().loadBitmap(
                bean.getVegetable().getImagePath2(),
                activity));
        activity.dialog.setTitleText(
                bean.getVegetable().getName2());
    }
}
