/*
 * Shows a given list of DetailBean lines with vegetable name, unit price, count, line total and a
 * delete button per row. Views are recycled through a holder kept in the tag. Each bind attaches a
 * delete listener for the bean at that position.
 */
package com.eltazo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.eltazo.BaseActivity;
import com.eltazo.R;
import com.eltazo.model.DetailBean;
import com.eltazo.util.NumberFormatter;

import java.util.List;

public final class ShoppingDetailAdapter extends PagedListAdapter {
	public ShoppingDetailAdapter(BaseActivity activity, List list) {
		super(activity);
		// The list passed in is shown as is; the detail repository is only set as the data source.
		dataSource = this.activity.app.detailRepo;
		this.items = list;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		final DetailBean bean = (DetailBean) this.items.get(position);

		ShoppingDetailHolder holder;
		View view = convertView;
		
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.sale_shopping_detail_item, parent, false);
			holder = new ShoppingDetailHolder(this);
			holder.vegetableView = (TextView) view.findViewById(R.id.txtVegetablesID);
			holder.priceView = (TextView) view.findViewById(R.id.txtShoppingPrice);
			holder.countView = (TextView) view.findViewById(R.id.txtShoppingCount);
			holder.totalView = (TextView) view.findViewById(R.id.txtShoppingTotal);
			holder.deleteButton = (Button) view.findViewById(R.id.btndDelete);
			view.setTag(holder);
		} else {
			holder = (ShoppingDetailHolder) view.getTag();
		}

		holder.vegetableView.setText(bean.getVegetable().getName());
		holder.priceView.setText(NumberFormatter.formatTwoDecimals(bean.getPrice()));
		holder.countView.setText(NumberFormatter.formatPrice(bean.getCount()));
		holder.totalView.setText(NumberFormatter.formatTwoDecimals(bean.getTotalPrice()));
		
		// A fresh listener on each bind keeps a recycled row's button tied to its current bean,
		// not the one it first showed.
		holder.deleteButton.setOnClickListener(new DeleteDetailListener(this, bean));

		return view;
	}
}
