/*
 * Forwards every text change in a watched field to the activity's onSearchTextChanged, ignoring
 * where the change happened and how many characters it affected.
 */
package com.eltazo;

import com.eltazo.callback.SimpleTextWatcher;

final class ActivityTextWatcher extends SimpleTextWatcher {
    final BaseActivity activity;
    
    ActivityTextWatcher(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        activity.onSearchTextChanged();
    }
}
