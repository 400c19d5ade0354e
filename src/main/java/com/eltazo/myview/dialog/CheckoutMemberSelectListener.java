/*
 * Stores the member chosen in the checkout dialog's ContactView as that dialog's data; a bean that
 * is not a MemberBean fails the cast.
 */
package com.eltazo.myview.dialog;

import com.eltazo.callback.RecordCallback;
import com.eltazo.model.BaseBean;
import com.eltazo.model.MemberBean;

final class CheckoutMemberSelectListener implements RecordCallback
{
	final CheckoutDialog dialog;

	CheckoutMemberSelectListener(CheckoutDialog checkoutDialog)
	{
		this.dialog = checkoutDialog;
	}

	@Override
	public final void onRecordSelected(BaseBean baseBean)
	{
		this.dialog.data = ((MemberBean) baseBean);
	}
}
