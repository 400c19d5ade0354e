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
		// Read for both buttons, so the member must be non-null.
		String str = this.dialog.detail.getMember().getPhone();
		if (paramView == this.dialog.thirdButton)
		{
			Tools.dial(this.dialog.context, str);
		} else if (paramView == this.dialog.fourthButton)
		{
			ItemRepository localShoppingDetailDao = this.dialog.app.detailRepo;
			// Gathers every detail row with this order name so the SMS covers the whole order. The
			// value is bound, but LIKE still treats % and _ in it as wildcards.
			String str1 = ShoppingDetailDao.nameColumn + " like ?";
			String[] arrayOfString = {this.dialog.detail.getName()};
			List<?> localList = localShoppingDetailDao.queryWhere(str1,
					arrayOfString);
			// The dialog is not dismissed after dialing or sending.
			Tools.sendSmsIntent(this.dialog.context, str,
					Tools.buildReceiptText(this.dialog.app, localList));
		}
	}
}
