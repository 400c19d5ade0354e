/*
 * Adapter for the price-management list. It reads vegetables from vegetableRepo and renders
 * picture, name, price and stock per row through VegetableViewHolder. Each bind attaches an edit
 * listener in edit mode, a camera listener on the picture and a delete listener with confirmation.
 * Unlike SaleItemAdapter, a zero stock still shows its number, and only a missing price gets a
 * placeholder.
 */
package com.eltazo.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.eltazo.BaseActivity;
import com.eltazo.R;
import com.eltazo.callback.StyleClickListener;
import com.eltazo.model.VegetablesBean;
import com.eltazo.myview.dialog.DialogMode;
import com.eltazo.util.ImageCache;

public final class VegetableListAdapter extends PagedListAdapter {
	public VegetableListAdapter(BaseActivity activity) {
		super(activity);
		this.dataSource = activity.app.vegetableRepo;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		// position must be below items.size(); there is no bounds check here.
		VegetablesBean vegetable = (VegetablesBean) this.items
				.get(position);
		VegetableViewHolder holder;
		// New rows are inflated against the parent without attaching, then tagged with their
		// holder for reuse.
		if (convertView == null) {
			View itemView = activity.getLayoutInflater().inflate(
					R.layout.price_vegetables_item, parent, false);
			holder = new VegetableViewHolder();
			holder.imageButton = ((ImageButton) itemView
					.findViewById(R.id.txtimagePath));
			holder.realPriceText = ((TextView) itemView
					.findViewById(R.id.txtRealPrice));
			holder.nameText = ((TextView) itemView
					.findViewById(R.id.txtVegetablesName));
			holder.stockText = ((TextView) itemView
					.findViewById(R.id.txtkc));
			holder.editButton = ((ImageButton) itemView
					.findViewById(R.id.btnEdit));
			holder.deleteButton = ((ImageButton) itemView
					.findViewById(R.id.btnDelete));
			itemView.setTag(holder);
			convertView = itemView;
		} else {
			holder = (VegetableViewHolder) convertView.getTag();
		}
		Bitmap bitmap = ImageCache.getInstance().loadBitmap(
				vegetable.getImagePath(), activity);
		holder.imageButton.setImageBitmap(bitmap);
		holder.nameText
				.setText(vegetable.getName());
		// Listeners are replaced on every bind since a recycled row may hold a different
		// vegetable.
		holder.editButton
				.setOnClickListener(new StyleClickListener(activity, this, vegetable,
						DialogMode.type_edit));
		holder.imageButton
				.setOnClickListener(new ImageCaptureClickListener(this,
						vegetable));
		holder.deleteButton
				.setOnClickListener(new DeleteItemListener(this,vegetable));
		String priceText = activity.getString(R.string.label_chinese_money_unit)
				+ vegetable.getRealPriceStr();
		// Example: count 0.0 with unit "box" gives "0.0 box"; a blank unit uses the kilogram
		// label.
		String stockText = vegetable.getCount()
				+ " "
				+ (vegetable.getUnit() != null
						&& vegetable.getUnit().trim().length() > 0 ? vegetable
						.getUnit() : activity
						.getString(R.string.label_chinese_kg_unit));
		// Zero or negative price shows the not-set label instead of the currency text.
		if (vegetable.getRealPrice() <= 0.0D) {
			priceText = activity.getString(R.string.label_unsettingprice);
		}
		holder.realPriceText.setText(priceText);
		holder.stockText.setText(stockText);
		return convertView;
	}
}
