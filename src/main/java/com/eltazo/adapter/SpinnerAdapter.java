/*
 * Adapter for a spinner over a given list of ReportBean items, showing each name in
 * common_spinner_item for both the closed view and the drop-down rows. The rows come from the
 * constructor's list, while dataSource is set to detailRepo.
 */
package com.eltazo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltazo.BaseActivity;
import com.eltazo.R;
import com.eltazo.model.ReportBean;

import java.util.List;

public final class SpinnerAdapter extends PagedListAdapter {
	public SpinnerAdapter(BaseActivity activity,
			List items) {
		super(activity);
		this.dataSource = this.activity.app.detailRepo;
		// The caller's list reference is stored, so later changes to that list show up here.
		this.items = items;
	}

	@Override
	public final View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		// position must lie inside items, and each element is cast to ReportBean.
		ReportBean report = (ReportBean) this.items.get(position);
		SpinnerViewHolder holder;
		if (convertView == null) {
			// Inflated with a null parent, so the layout root's own layout params are not applied.
			convertView = activity.getLayoutInflater().inflate(
					R.layout.common_spinner_item, null, false);
			holder = new SpinnerViewHolder(this);
			holder.label = ((TextView) convertView
					.findViewById(R.id.tvName));
			convertView.setTag(holder);
		} else {
			holder = (SpinnerViewHolder) convertView.getTag();
		}
		holder.label.setText(report.getName());
		return convertView;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		ReportBean report = (ReportBean) this.items.get(position);
		SpinnerViewHolder holder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.common_spinner_item, null, false);
			holder = new SpinnerViewHolder(this);
			holder.label = ((TextView) convertView
					.findViewById(R.id.tvName));
			// Only the closed view gets this padding, 0 on the left and 5 pixels elsewhere;
			// drop-down rows keep the layout's own.
			convertView.setPadding(0, 5, 5, 5);
			convertView.setTag(holder);
		} else {
			holder = (SpinnerViewHolder) convertView.getTag();
		}
		holder.label.setText(report.getName());
		return convertView;
	}
}
