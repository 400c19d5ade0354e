/*
 * Lists vegetables from the vegetable repository with image, price and a checkbox so the user can
 * pick items. A pick lives in each bean's order field (1 picked, 0 not), and a page-wide checked
 * flag is set by selectAll and cleared by deselectAll. saveSelection stores the list when
 * everything was picked. It then rebuilds each category's isSelf flag in SQL and notifies handlers
 * with code 5.
 */
package com.eltazo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.eltazo.BaseActivity;
import com.eltazo.R;
import com.eltazo.model.VegetablesBean;
import com.eltazo.constants.CategoryDao;
import com.eltazo.constants.VegetableDao;
import com.eltazo.util.ImageCache;

import java.util.List;

public final class PriceDownloadAdapter extends PagedListAdapter {
	/**
	 * When true, every row's checkbox shows checked whatever its bean's order holds.
	 */
	boolean checked = false;
	public PriceDownloadAdapter(BaseActivity activity) {
		super(activity);
		dataSource = activity.app.vegetableRepo;
	}
	public final boolean isAllSelected() {
		return checked;
	}
	
	public final void selectAll() {
		items.clear();
		// Replaces the shown items with every row the current keyword, filters and sort return.
		final List<VegetablesBean> beans = dataSource.queryItems(this.keyword, this.filters, this.sortBy);
		items.addAll(beans);
		Runtime.getRuntime().gc();
		for (final VegetablesBean bean : (List<VegetablesBean>) items) {
			bean.setOrder(1);
		}
		// The new order values stay in memory here; saveSelection stores them.
		checked = true;
		notifyDataSetChanged();
	}
	public final void deselectAll() {
		for (final VegetablesBean bean : (List<VegetablesBean>) items) {
			bean.setOrder(0);
		}
		// Unlike selectAll, this saves the cleared orders at once.
		dataSource.saveAll(items);
		checked = false;
		notifyDataSetChanged();
	}
	
	public final void saveSelection() {
//		如果当前页面是全部选择，重新保存一遍
		if (checked) {
			dataSource.saveAll(items);
		}
		
		
		// Categories holding at least one vegetable whose isSelf column is 1 get flag 1. The next
		// statement sets all other categories to 0, so together they rebuild the flag for every
		// row.
		String markSelfSql = " update " + CategoryDao.tableName + " set " + CategoryDao.isSelfColumn + " = 1 where _id in (select " + VegetableDao.categoryIdColumn + " from " + VegetableDao.tableName + " where " + VegetableDao.isSelfColumn + " = 1)";
		String unmarkOthersSql = " update " + CategoryDao.tableName + " set " + CategoryDao.isSelfColumn + " = 0 where _id not in (select " + VegetableDao.categoryIdColumn + " from " + VegetableDao.tableName + " where " + VegetableDao.isSelfColumn + " = 1)";
		// This statement runs last so that the default category ends with flag 1. If it ran
		// earlier, the unmark statement would reset that category to 0 whenever it has no such
		// vegetable.
		String markDefaultSql = " update " + CategoryDao.tableName + " set " + CategoryDao.isSelfColumn + " = 1 where _id like '" + activity.app.defaultCategory.getItemId() + "'";
		
		((CategoryDao)activity.app.categoryRepo.getDatabase()).execSql(markSelfSql);
		((CategoryDao)activity.app.categoryRepo.getDatabase()).execSql(unmarkOthersSql);
		((CategoryDao)activity.app.categoryRepo.getDatabase()).execSql(markDefaultSql);
		
		activity.app.notifyHandlers(5);
	}
	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		final VegetablesBean bean = (VegetablesBean) this.items.get(position);

		PriceDownloadHolder holder;
		View view = convertView;
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.price_downoad_vegetables_item, parent, false);
			holder = new PriceDownloadHolder(this);
			holder.imageView = (ImageButton) view.findViewById(R.id.txtimagePath);
			holder.priceView = (TextView) view.findViewById(R.id.txtRealPrice);
			holder.nameView = (TextView) view.findViewById(R.id.txtVegetablesName);
			holder.checkBox = (CheckBox) view.findViewById(R.id.txtkc);
			view.setTag(holder);
		} else {
			holder = (PriceDownloadHolder) view.getTag();
		}

		final String price = activity.getString(R.string.label_chinese_money_unit) + bean.getRealPriceStr();
		holder.imageView.setImageBitmap(ImageCache.getInstance().loadBitmap(bean.getImagePath(), activity));
		holder.checkBox.setChecked(checked ? true : ((bean.getOrder() == 1) ? true : false));
		
		holder.priceView.setText(price);
		holder.nameView.setText(bean.getName());
		
		// A fresh listener on each bind ties the checkbox to the bean now at this position, since
		// recycled views serve other rows.
		holder.checkBox.setOnClickListener(new ItemCheckListener(this, bean));
		return view;
	}
}
