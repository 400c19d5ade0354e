/*
 * Notified with a BaseBean whenever the currently chosen record changes.
 */
package com.eltazo.callback;

import com.eltazo.model.BaseBean;

public interface RecordListener {

	void onRecordChanged(BaseBean record);
}
