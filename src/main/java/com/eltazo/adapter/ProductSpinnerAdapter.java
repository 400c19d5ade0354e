/*
 * Shows a given list of ExtraBean items by name in a spinner, using the common spinner row layout
 * for both the closed view and its drop-down. Rows are recycled through a holder kept in the
 * view's tag. No data source is set, so the list passed in is the whole content.
 */
package com.eltazo.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltazo.BaseActivity;
import com.eltazo.R;
import com.eltazo.model.ExtraBean;

import java.util.List;

public final class ProductSpinnerAdapter extends PagedListAdapter {
	
	public ProductSpinnerAdapter(BaseActivity activity, List list) {
		super(activity);
		this.items = list;
	}
	
	@Override
	public final View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
		final ExtraBean bean = (ExtraBean) this.items.get(position);

		ProductSpinnerHolder holder;
		View view = convertView;
		
		if (view == null) {
			// A null parent means the layout root's XML layout parameters are not applied.
			view = activity.getLayoutInflater().inflate(R.layout.common_spinner_item, null, false);
			holder = new ProductSpinnerHolder(this);
			holder.label = (TextView) view.findViewById(R.id.tvName);
			view.setTag(holder);
		} else {
			holder = (ProductSpinnerHolder) view.getTag();
		}
		
		holder.label.setText(bean.getName());
		
		return view;
	}
	
	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		final ExtraBean bean = (ExtraBean) this.items.get(position);
		
		ProductSpinnerHolder holder;
		View view = convertView;
		
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.common_spinner_item, null, false);
			holder = new ProductSpinnerHolder(this);
			holder.label = (TextView) view.findViewById(R.id.tvName);
			// The closed spinner's row gets 5 px padding on each side and white text; drop-down
			// rows keep the layout's defaults.
			view.setPadding(5, 5, 5, 5);
			holder.label.setTextColor(Color.WHITE);
			view.setTag(holder);
		} else {
			holder = (ProductSpinnerHolder) view.getTag();
		}
		
		holder.label.setText(bean.getName());
		
		return view;
	}
	
}
