/*
 * Receives a selected record, entered free text, or an entered label.
 */
package com.eltazo.callback;

import com.eltazo.model.BaseBean;

public interface ItemCallback {

	void onItemSelected(BaseBean item);

	void onTextEntered(String text);

	void onLabelEntered(String label);

}
