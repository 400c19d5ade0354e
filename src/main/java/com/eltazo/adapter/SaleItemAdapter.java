/*
 * List adapter for the sale screen. It reads vegetables from vegetableRepo and renders each row's
 * picture, price, name and stock, reusing row views through SaleItemViewHolder. Every bind
 * attaches fresh ItemClickListeners to five views, so taps lead to the info, price, count or
 * camera actions. Rows without a price or stock show a click prompt instead of the value.
 */
package com.eltazo.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltazo.BaseActivity;
import com.eltazo.R;
import com.eltazo.callback.ValueCallback;
import com.eltazo.model.VegetablesBean;
import com.eltazo.util.ImageCache;

public final class SaleItemAdapter extends PagedListAdapter {
	public SaleItemAdapter(BaseActivity activity) {
		super(activity);
		this.dataSource = activity.app.vegetableRepo;
	}
	
	/**
	 * Handed to each PriceCountDialog that ItemClickListener builds.
	 */
	ValueCallback itemCallback;

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		View itemView = convertView;
		SaleItemViewHolder holder;
		// Positions at or past the list size skip binding and return convertView as is, which may
		// be null.
		if (position < this.items.size()) {
			VegetablesBean vegetable = (VegetablesBean) this.items
					.get(position);
			// A holder is created only with a newly inflated view and kept as its tag; a recycled
			// view reuses its tag.
			if (itemView == null) {
				itemView = this.activity.getLayoutInflater().inflate(
						R.layout.sale_vegetables_item, parent, false);
				holder = new SaleItemViewHolder(this);
				holder.imageButton = (ImageButton) itemView
						.findViewById(R.id.txtimagePath);
				holder.canmarImage = (ImageView) itemView
						.findViewById(R.id.imgCanmar);
				holder.realPriceText = (TextView) itemView
						.findViewById(R.id.txtRealPrice);
				holder.nameText = (TextView) itemView
						.findViewById(R.id.txtVegetablesName);
				holder.stockText = (TextView) itemView
						.findViewById(R.id.txtkc);
				itemView.setTag(holder);
			} else {
				holder = (SaleItemViewHolder) itemView
						.getTag();
			}
			Bitmap bitmap = ImageCache.getInstance().loadBitmap(
					vegetable.getImagePath(), this.activity);
			holder.imageButton.setImageBitmap(bitmap);
			String priceText = this.activity
					.getString(R.string.label_chinese_money_unit)
					+ vegetable.getRealPriceStr();
			// Example: count 2.5 with a blank unit gives "2.5 " followed by the kilogram label.
			String stockText = vegetable
					.getCount()
					+ " "
					+ (vegetable.getUnit() != null
							&& vegetable.getUnit().trim().length() > 0 ? vegetable
							.getUnit()
							: this.activity
									.getString(R.string.label_chinese_kg_unit));
			// Non-positive price or count replaces the text with a click-to-change prompt.
			if (vegetable.getRealPrice() <= 0.0D) {
				priceText = this.activity
						.getString(R.string.label_click_for_change_price);
			}
			if (vegetable.getCount() <= 0.0F) {
				stockText = this.activity
						.getString(R.string.label_click_for_change_kc);
			}
			holder.realPriceText.setText(priceText);
			holder.nameText.setText(vegetable
					.getName());
			holder.stockText.setText(stockText);
			// Listeners are replaced on every bind because a recycled row may now show a different
			// vegetable.
			holder.realPriceText
					.setOnClickListener(new ItemClickListener(this,vegetable));
			holder.nameText
					.setOnClickListener(new ItemClickListener(this,vegetable));
			holder.stockText
					.setOnClickListener(new ItemClickListener(this,vegetable));
			holder.imageButton
					.setOnClickListener(new ItemClickListener(this,vegetable));
			holder.canmarImage
					.setOnClickListener(new ItemClickListener(this,vegetable));
			// the camera hint is shown only while the item has no picture yet
			if (bitmap == null)
				holder.canmarImage.setVisibility(View.VISIBLE);
			else
				holder.canmarImage.setVisibility(View.GONE);
		}
		return itemView;
	}
}
