/*
 * Stores the member picked in the settings contact view as selectedMember, which
 * SettingClickListener reads as the SMS recipient when sharing.
 */
package com.eltazo;

import com.eltazo.model.BaseBean;
import com.eltazo.model.MemberBean;
import com.eltazo.callback.RecordCallback;

final class MemberSelectCallback implements RecordCallback {
    final SettingActivity activity;
    MemberSelectCallback(SettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onRecordSelected(BaseBean tag) {
	    // The record must be a MemberBean, or the cast throws.
	    final MemberBean bean = (MemberBean) tag;
        activity.selectedMember = bean;
    }
}
