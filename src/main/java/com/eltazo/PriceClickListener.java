/*
 * Handles three buttons on the price screen: search the vegetable list by pinyin, open a dialog to
 * add a category, and upload the shop's vegetables and categories. Every click first builds two
 * filters that limit rows to the current shop's id, so both search and upload only touch that
 * shop's data. The search also hides the keyboard. The upload queries both repositories and then
 * posts each list to its second URL.
 */
package com.eltazo;

import android.view.View;

import com.eltazo.callback.ValueCallback;
import com.eltazo.constants.CategoryDao;
import com.eltazo.constants.VegetableDao;
import com.eltazo.model.CategoryBean;
import com.eltazo.myview.dialog.CategoryEditDialog;
import com.eltazo.util.UiUtils;
import com.eltazo.util.AppConstants;
import com.eltazo.util.DeviceUtils;

import java.util.List;

final class PriceClickListener implements View.OnClickListener {
    final PriceActivity activity;
    PriceClickListener(PriceActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        // The shop id is inserted as a plain literal: id "7" gives "   <column> like '7'" followed
        // by the shared trailing filter.
        String categoryFilter = "   "+CategoryDao.shopInfoColumn+" like '"+activity.app.shopInfo.getItemId()+"'"+AppConstants.andFilterOn ;
        String vegetableFilter = "   "+VegetableDao.shopInfoColumn+" like '"+activity.app.shopInfo.getItemId()+"'"+AppConstants.andFilterOn ;
        switch(view.getId()){
        case R.id.btnAdd:
            String column = String.valueOf(VegetableDao.pinyinColumn);
            // quotes are doubled so the search text stays inside the SQL literal
            String searchFilter = column+" like '%"+activity.searchEdit.getText().toString().trim().replace("'", "''")+"%' and "+vegetableFilter;
            activity.vegetableAdapter.search(searchFilter);
            UiUtils.hideSoftInputForView(activity.activity,
                    activity.searchEdit);
            break;
        case R.id.btnAddCategory:
            // The current time in milliseconds becomes the new category's id. The second and
            // fourth constructor values are the none label, and the third is this device's id.
            String id = String.valueOf(System.currentTimeMillis());
            String noneString = activity.getString(R.string.label_none);
            CategoryBean category = new CategoryBean(id, noneString,
                DeviceUtils.getDeviceId(),
                noneString);
            ValueCallback callback = new PriceAddCallback(PriceClickListener.this);
            new CategoryEditDialog(activity, callback,category).show();
            break;
        case R.id.btnUpload:
            // Both lists are queried before either post starts, and the activity is passed to each
            // post.
            List vegetables = activity.app.vegetableRepo.queryWhere(vegetableFilter,null);
            List categories = activity.app.categoryRepo.queryWhere(categoryFilter, null);
            activity.app.vegetableRepo.postList(AppConstants.vegetableUrls[1], vegetables, activity);
            activity.app.categoryRepo.postList(AppConstants.categoryUrls[1], categories, activity);
            break;
        }
    }

}
