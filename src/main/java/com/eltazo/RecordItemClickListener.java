/*
 * Opens a sale detail dialog for the tapped row of the record list. The dialog gets delete and
 * close buttons, the vegetable's cached image as its icon and the vegetable's name as its title.
 */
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
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The adapter's bean at this position must be a DetailBean.
        final DetailBean bean = (DetailBean)activity.recordAdapter.getBean(position);
        // A new dialog replaces the stored one on each tap, and confirming goes to
        // deleteConfirmCallback. Its texts and icon are set after show(), as with the other
        // dialogs.
        activity.detailDialog = new SaleDetailDialog(activity.activity, activity.deleteConfirmCallback, bean);
        activity.detailDialog.show();
        activity.detailDialog.setConfirmText(
                activity.getString(R.string.label_delete));
        activity.detailDialog.setCancelText(
                activity.getString(R.string.label_close));
        activity.detailDialog.setIconBitmap(
                ImageCache.getInstance().loadBitmap(
                bean.getVegetable().getImagePath(),
                activity));
        activity.detailDialog.setTitleText(
                bean.getVegetable().getName());
    }
}
