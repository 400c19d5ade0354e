/*
 * Receives one BaseBean record; the contact view calls it on selection and typing.
 */
package com.eltazo.callback;

import com.eltazo.model.BaseBean;

public interface RecordCallback {

	void onRecordSelected(BaseBean item);
}
