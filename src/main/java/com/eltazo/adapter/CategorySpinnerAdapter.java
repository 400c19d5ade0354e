/*
 * Binds a given list of CategoryBean items to a spinner, showing each category's name in the
 * common spinner row layout. The same layout serves both the closed spinner and its drop-down.
 * Rows are recycled through a holder kept in the view's tag, so a reused view skips inflation and
 * the label lookup.
 */
package com.eltazo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltazo.BaseActivity;
import com.eltazo.R;
import com.eltazo.model.CategoryBean;

import java.util.List;

public final class CategorySpinnerAdapter extends PagedListAdapter {
	
	public CategorySpinnerAdapter(BaseActivity activity, List list) {
		super(activity);
		// The detail repository is set as the data source, but the methods here read only the list
		// passed in.
		this.dataSource = this.activity.app.detailRepo;
		this.items = list;
	}
	
	@Override
	public final View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
		final CategoryBean bean = (CategoryBean) this.items.get(position);
		
		CategorySpinnerHolder holder;
		View view = convertView;
		
		if (view == null) {
			// Inflating with a null parent means the layout root's XML layout parameters are not
			// applied.
			view = activity.getLayoutInflater().inflate(R.layout.common_spinner_item, null, false);
			holder = new CategorySpinnerHolder(this);
			holder.label = (TextView) view.findViewById(R.id.tvName);
			view.setTag(holder);
		} else {
			holder = (CategorySpinnerHolder) view.getTag();
		}
		
		holder.label.setText(bean.getName());
		
		return view;
	}
	
	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		final CategoryBean bean = (CategoryBean) this.items.get(position);
		
		CategorySpinnerHolder holder;
		View view = convertView;
		
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.common_spinner_item, null, false);
			holder = new CategorySpinnerHolder(this);
			holder.label = (TextView) view.findViewById(R.id.tvName);
			// Only the closed spinner's row has its padding cleared; drop-down rows keep the
			// layout's own padding.
			view.setPadding(0, 0, 0, 0);
			view.setTag(holder);
		} else {
			holder = (CategorySpinnerHolder) view.getTag();
		}
		
		holder.label.setText(bean.getName());
		
		return view;
	}
	
}
