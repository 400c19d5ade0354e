/*
 * Keeps the lines of the one open order, whose number lives in the shoppingno preference so that a
 * new cart reloads its lines from detailRepo. addItem opens an order with a time-based number when
 * none exists, reduces stock and stores each line. checkout marks every row of the order as
 * checked for a member, can send an SMS receipt, and then clears the order. setListener must be
 * called before addItem or checkout, because both notify the listener without a null check.
 */
package com.eltazo.cache;

import android.content.ContentValues;

import com.eltazo.EScaleApplication;
import com.eltazo.R;
import com.eltazo.callback.ActionCallback;
import com.eltazo.constants.ShoppingDetailDao;
import com.eltazo.model.DetailBean;
import com.eltazo.model.MemberBean;
import com.eltazo.model.VegetablesBean;
import com.eltazo.util.DateFormats;
import com.eltazo.util.Logger;
import com.eltazo.util.NumberFormatter;
import com.eltazo.util.Tools;
import com.eltazo.util.UiUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ShoppingCart {

	private EScaleApplication app;
	private List cartItems;
	private ActionCallback listener;
	/**
	 * An empty string means no open order.
	 */
	private String orderNo = "";

	public ShoppingCart(EScaleApplication application) {
		this.cartItems = new ArrayList();
		this.app = application;
		this.orderNo = this.app.prefs.getString("shoppingno", "");
		if (!this.orderNo.equals(""))
			this.cartItems = this.app.detailRepo.queryWhere(ShoppingDetailDao.nameColumn
					+ " like ?", new String[] { this.orderNo });
	}

	private void notifyChanged() {
		this.listener.run();
	}

	public final List getCartItems() {
		return this.cartItems;
	}

	/**
	 * 取消选择的商品
	 * 
	 * @param item
	 *            item
	 */
	public final void removeItem(final DetailBean item) {
		// Removes the line from memory and from the database but does not notify the listener.
		this.cartItems.remove(item);
		this.app.detailRepo.removeFromStore(item);
	}

	/**
	 * 确认结帐
	 * 
	 * @param member
	 * @param sendSms
	 */
	public final void checkout(MemberBean member, boolean sendSms) {
		if (member == null) {
			// The default member keeps its own id; a given member gets p plus its phone, so phone
			// 5551234 gives p5551234.
			member = this.app.defaultMember;
		} else
			member.setItemId("p" + member.getPhone());
		this.app.memberRepo.insertItem(member);
		ContentValues value = new ContentValues();
		value.put(ShoppingDetailDao.isCheckColumn, 1);
		value.put(ShoppingDetailDao.memberIdColumn, member.getName());
		// All rows of the order are marked at once, with the member's name stored in the member
		// column.
		this.app.database.update(ShoppingDetailDao.tableName, value,
				ShoppingDetailDao.nameColumn + " = ?",
				new String[] { this.app.cart.orderNo });

		UiUtils.showToast(app, app.getString(R.string.toast_checkout_success));
		Logger.logWithTag("订单:" + this.orderNo, " 结帐成功 ");
		if (sendSms) {
			// The receipt is built from cartItems before they are cleared below.
			Tools.sendSmsMessage(this.app, member.getPhone(),
					Tools.buildReceiptText(this.app, this.cartItems));
		}
		// 清除缓存
		this.app.cart.cartItems.clear();
		this.app.cart.orderNo = "";
		this.app.prefsEditor.putString("shoppingno", "");
		this.app.prefsEditor.commit();
		notifyChanged();
	}

	public final void setListener(ActionCallback listener) {
		this.listener = listener;
	}

	/**
	 * 加入购物车
	 * 
	 * @param vm
	 * @param number
	 */
	public final boolean addItem(VegetablesBean vm, float number) {
		boolean added = false;
		// Stock must cover the amount: count 2.5 with number 3 leaves -0.5 and is refused, while
		// number 2.5 is allowed and leaves 0.
		if (vm.getCount() - number < 0) {
			UiUtils.showToast(app, app.getString(R.string.toast_not_enought_kc));
		} else {
			if (this.orderNo.equals("")) {
				// 生成新订单号
				Date now = new Date();
				// The new number comes from the current time and is saved at once, so a restart
				// resumes this order.
				this.orderNo = DateFormats.compactTimeFormat.format(now);
				this.cartItems.clear();
				this.app.prefsEditor.putString("shoppingno", this.orderNo);
				this.app.prefsEditor.commit();
			}
			Date now = new Date();
			String dateTime = DateFormats.dateTimeFormat.format(now);
			DetailBean detail = new DetailBean(this.orderNo, vm,
					dateTime, number, vm.getRealPrice(),
					this.app.defaultUser, this.app.defaultMember, false);
			vm.setCount((vm.getCount() - number));
			vm.setClickCount(vm.getClickCount() + 1);
			this.app.vegetableRepo.updateItem(vm);
			this.app.detailRepo.insertItem(detail);
			this.cartItems.add(detail);
			notifyChanged();
			added = true;
		}
		return added;
	}
	public final boolean isEmpty() {
		return this.cartItems.size() == 0;
	}

	/**
	 * 订单总金额
	 *@return 总金额
	 */

	public final String  getOrderSummary() {
		return NumberFormatter.formatTwoDecimals(Tools.sumAmount(this.cartItems));
	}
}
