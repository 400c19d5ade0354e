/*
 * Builds a row of tab buttons in a LinearLayout from BaseBean items and reports the chosen one.
 * Each tab gets a TabClickListener; a click marks the button selected and posts the item to
 * TabSelectHandler, which passes it to callback.onRecordChanged later. After each rebuild the
 * first tab is clicked automatically, so the callback gets an initial item. loadTabs fills tabs
 * from a detail query with a select-all entry first, and loadCategories builds a category list
 * with select-all and common entries.
 */
package com.eltazo.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.eltazo.BaseActivity;
import com.eltazo.EScaleApplication;
import com.eltazo.R;
import com.eltazo.callback.RecordListener;
import com.eltazo.constants.CategoryDao;
import com.eltazo.constants.ShoppingDetailDao;
import com.eltazo.factory.SelectionItems;
import com.eltazo.model.BaseBean;
import com.eltazo.model.DetailBean;
import com.eltazo.util.AppConstants;
import com.eltazo.util.DateFormats;
import com.eltazo.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public final class TabBarController {

	private BaseActivity activity;
	/**
	 * Receives every tab selection through TabSelectHandler.
	 */
	RecordListener callback;
	/**
	 * Tab currently shown as selected; null until the first click.
	 */
	Button selectedButton;
	private LinearLayout container;
	private Button defaultButton;
	private List items = new ArrayList();
	/**
	 * Weight 1 spreads the tabs evenly.
	 */
	private LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
	Handler handler = new TabSelectHandler(this);

	/**
	 * The view must be a LinearLayout; callback is assigned before setItems because setItems
	 * clicks the first tab.
	 */
	public TabBarController(View view, BaseActivity activity,
			List list, RecordListener loadRecordCallback) {
		this.activity = activity;
		this.callback = loadRecordCallback;
		this.container = (LinearLayout) view;
		setItems(list);
	}

	/**
	 * Categories of the temp shop come back sorted by sortDesc, then select-all goes in at index 0
	 * and a common entry at 1; for example three stored categories give five entries.
	 */
	public static List loadCategories(
			EScaleApplication application) {
		String where = CategoryDao.shopInfoColumn + " like '"
				+ application.tempShopInfo.getItemId() + "'"
				+ AppConstants.andFilterOn;
		List categories = application.categoryRepo.queryItems(where, null,
				AppConstants.orderBySortDesc);
		categories.add(0, SelectionItems.createSelectAll(application));
		String commonName = application.getString(R.string.label_common);
		categories.add(1, new BaseBean("common", commonName));
		return categories;
	}

	private void clickDefault() {
		if (this.defaultButton != null) {
			this.defaultButton.performClick();
		}
	}

	/**
	 * Rebuilds tabs from detail records matching where; for the time column dateOrderExpr is
	 * passed instead of the column name.
	 */
	public final void loadTabs(String where, String column) {
		this.items.clear();
		List loadedItems = new ArrayList();
		loadedItems.add(0, SelectionItems.createSelectAll(this.activity));
		String queryColumn = "";
		if (column.equals(ShoppingDetailDao.vtimeColumn))
			queryColumn = AppConstants.dateOrderExpr;
		else {
			queryColumn = column;
		}
		loadedItems.addAll(this.activity.app.detailRepo.queryItemsWithOrder(where,
				null, queryColumn, AppConstants.orderByTimeDesc));
		this.items.addAll(loadedItems);
		this.container.removeAllViews();
		int size = this.items.size();
		for (int j = 0;; j++) {
			if (j >= size)
				return;
			BaseBean baseBean = (BaseBean) this.items.get(j);
			Button tabButton = (Button) this.activity.getLayoutInflater()
					.inflate(R.layout.common_tab, null);
			String label = baseBean.getName();
			// the tab label depends on the column the records are grouped by
			if ((baseBean instanceof DetailBean)) {
				DetailBean shoppingDetailBean = (DetailBean) baseBean;
				// Any column not matched below keeps the bean's own name.
				if (column.equals(ShoppingDetailDao.memberIdColumn))
					label = shoppingDetailBean.getMember().getName();
				else if (column.equals(ShoppingDetailDao.nameColumn))
					label = shoppingDetailBean.getName();
				else if (column.equals(ShoppingDetailDao.userIdColumn))
					label = shoppingDetailBean.getUser().getName();
				else if (column.equals(ShoppingDetailDao.vtimeColumn))
					label = shoppingDetailBean.formatShoppingTime(DateFormats.monthDayFormat);
				else if (column.equals(ShoppingDetailDao.categoryIdColumn))
					label = shoppingDetailBean.getVegetable().getCategory()
							.getName();
				else if (column.equals(ShoppingDetailDao.vidColumn))
					label = shoppingDetailBean.getVegetable().getName();
			}
			tabButton.setText(label);
			tabButton.setOnClickListener(new TabClickListener(this, baseBean));
			this.container.addView(tabButton, this.layoutParams);
			// The first tab becomes defaultButton and is clicked at once; a freshly inflated
			// button never equals selectedButton, so the click always posts its item.
			if (j == 0) {
				this.defaultButton = tabButton;
				UiUtils.setButtonSelected(tabButton, true);
				clickDefault();
			}
		}
	}

	/**
	 * A null list clears all tabs. Unlike loadTabs, the first tab is not pre-marked selected; the
	 * default click marks it.
	 */
	public final void setItems(List listItems) {
		this.items.clear();
		if (listItems != null)
			this.items.addAll(listItems);
		this.container.removeAllViews();
		int size = this.items.size();
		for (int j = 0;; j++) {
			if (j >= size)
				return;
			BaseBean baseBean = (BaseBean) this.items.get(j);
			Button tabButton = (Button) this.activity.getLayoutInflater()
					.inflate(R.layout.common_tab, null);
			tabButton.setText(baseBean.getName());
			tabButton
					.setOnClickListener(new TabClickListener(this, baseBean));
			this.container.addView(tabButton, this.layoutParams);
			if (j == 0) {
				this.defaultButton = tabButton;
				clickDefault();
			}
		}
	}
}
