/*
 * Handles the sale detail dialog's extra buttons. The third button dials the member's phone. The
 * fourth gathers every detail row whose name matches this detail's name and sends a receipt text
 * to that phone by SMS intent.
 */
package com.eltazo.myview.dialog;

import android.view.View;

import com.eltazo.cache.ItemRepository;
import com.eltazo.constants.ShoppingDetailDao;
import com.eltazo.util.Tools;

import java.util.List;

final class SaleDetailClickListener implements View.OnClickListener
{
	final SaleDetailDialog dialog;

	SaleDetailClickListener(SaleDetailDialog saleDetailDialog)
	{
		this.dialog = saleDetailDialog;
	}

	@Override
	public final void onClick(View paramView)
	{
		String phone = this.dialog.detail.getMember().getPhone();
		if (paramView == this.dialog.thirdButton)
		{
			Tools.dial(this.dialog.context, phone);
		} else if (paramView == this.dialog.fourthButton)
		{
			ItemRepository detailRepo = this.dialog.app.detailRepo;
			// No wildcards are added, so like matches names equal to the argument, although % or _
			// inside the name still act as wildcards.
			String whereClause = ShoppingDetailDao.nameColumn + " like ?";
			String[] whereArgs = {this.dialog.detail.getName()};
			List<?> details = detailRepo.queryWhere(whereClause,
					whereArgs);
			Tools.sendSmsIntent(this.dialog.context, phone,
					Tools.buildReceiptText(this.dialog.app, details));
		}
	}
}
