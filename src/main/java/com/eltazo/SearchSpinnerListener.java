/*
 * Maps the record screen's search-type spinner to a filter. Each of six positions picks a
 * detail-table column and a matching prompt string, and setFilter applies both to the activity.
 */
package com.eltazo;

import android.view.View;
import android.widget.AdapterView;

import com.eltazo.constants.ShoppingDetailDao;

final class SearchSpinnerListener implements AdapterView.OnItemSelectedListener {
    final SaleRecordActivity activity;
    SearchSpinnerListener(SaleRecordActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Positions 0 to 5 each choose one column; for example, position 3 searches the time
        // column with the time prompt. Any other position leaves the filter unchanged.
        switch (position) {
        case 0:
            activity.setFilter(ShoppingDetailDao.memberIdColumn, R.string.alert_member);
            break;
        case 1:
            activity.setFilter(ShoppingDetailDao.nameColumn, R.string.alert_orderno);
            break;
        case 2:
            activity.setFilter(ShoppingDetailDao.userIdColumn, R.string.alert_caser);
            break;
        case 3:
            activity.setFilter(ShoppingDetailDao.vtimeColumn, R.string.alert_time);
            break;
        case 4:
            activity.setFilter(ShoppingDetailDao.categoryIdColumn, R.string.alert_category);
            break;
        case 5:
            activity.setFilter(ShoppingDetailDao.vidColumn, R.string.alert_vegetables);
            break;
        }
    }
    @Override
    public final void onNothingSelected(AdapterView parent) {}
}
