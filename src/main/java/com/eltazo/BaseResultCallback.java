/*
 * Remembers the last non-null record reported and filters the activity by it. A null report
 * re-applies the previous record, which stays null until a non-null record arrives.
 */
package com.eltazo;

import com.eltazo.callback.RecordListener;
import com.eltazo.model.BaseBean;

final class BaseResultCallback implements RecordListener {
    final BaseActivity activity;
    public BaseBean result;
    BaseResultCallback(BaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onRecordChanged(BaseBean tag) {
        if (tag != null) {
            result = tag;
        }
        activity.filterByItem(result);
    }
}
