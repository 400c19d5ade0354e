/*
 * Shows a given list of CartBean items by name in a spinner, using the common spinner row layout
 * for both the closed view and its drop-down. Rows are recycled through a holder kept in the
 * view's tag, so reused views skip inflation and label lookup.
 */
package com.eltazo.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltazo.BaseActivity;
import com.eltazo.R;
import com.eltazo.model.CartBean;

import java.util.List;

public final class UnitSpinnerAdapter extends PagedListAdapter {
	
	public UnitSpinnerAdapter(BaseActivity activity, List list) {
		super(activity);
		// The detail repository is set as the data source, but the methods here read only the list
		// passed in.
		this.dataSource = this.activity.app.detailRepo;
		this.items = list;
	}
	
	@Override
	public final View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
		final CartBean bean = (CartBean) this.items.get(position);
		UnitSpinnerHolder holder;
		View view = convertView;
		
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.common_spinner_item, null, false);
			holder = new UnitSpinnerHolder(this);
			holder.label = (TextView) view.findViewById(R.id.tvName);
			view.setTag(holder);
		} else {
			holder = (UnitSpinnerHolder) view.getTag();
		}
		
		holder.label.setText(bean.getName());

		return view;
	}
	
	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		final CartBean bean = (CartBean) this.items.get(position);
		UnitSpinnerHolder holder;
		View view = convertView;
		
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.common_spinner_item, null, false);
			holder = new UnitSpinnerHolder(this);
			holder.label = (TextView) view.findViewById(R.id.tvName);
			holder.label.setTextColor(Color.WHITE);
			// The closed spinner's row gets white text and 5 px padding except on the left;
			// drop-down rows keep the layout's defaults.
			view.setPadding(0, 5, 5 ,5);
			view.setTag(holder);
		} else {
			holder = (UnitSpinnerHolder) view.getTag();
		}
		
		holder.label.setText(bean.getName());
		
		return view;
	}
	
}
