/*
 * Read-only dialog showing one sale detail record together with its product, category and member.
 * It also shows the third and fourth buttons as call and send-message actions; both go to
 * SaleDetailClickListener, which reads detail.
 */
package com.eltazo.myview.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eltazo.BaseActivity;
import com.eltazo.R;
import com.eltazo.callback.ValueCallback;
import com.eltazo.model.DetailBean;

public final class SaleDetailDialog extends BaseDialog
{
	private TextView categoryView;
	private TextView timeView;
	private TextView orderView;
	private TextView nameView;
	private TextView priceView;
	private TextView countView;
	private TextView moneyView;
	private TextView memberView;
	private View.OnClickListener clickListener;
	DetailBean detail;

	public SaleDetailDialog(BaseActivity baseActivity,
			ValueCallback valueCallback, Object obj)
	{
		super(baseActivity, valueCallback, obj, R.layout.dialog_detail_layout);
		this.clickListener = new SaleDetailClickListener(this);
		// obj must be a DetailBean whose vegetable, category and member are all non-null, or
		// onCreate throws.
		this.detail = (DetailBean) obj;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setTitleText(this.context
				.getString(R.string.alert_selecte_time));
		this.categoryView = (TextView) this
				.findViewById(R.id.tvCategory);
		this.timeView = (TextView) this.findViewById(R.id.tvTime);
		this.orderView = (TextView) this.findViewById(R.id.tvOrder);
		this.nameView = (TextView) this.findViewById(R.id.tvName);
		this.priceView = (TextView) this.findViewById(R.id.tvPrice);
		this.countView = (TextView) this.findViewById(R.id.tvCount);
		this.moneyView = (TextView) this.findViewById(R.id.tvMoney);
		this.memberView = (TextView) this.findViewById(R.id.tvMember);
		this.categoryView.setText(this.detail.getVegetable()
				.getCategory().getName());
		this.timeView.setText(this.detail.getShoppingTime());
		this.orderView.setText(this.detail.getName());
		this.nameView.setText(this.detail.getVegetable().getName());
		this.priceView.setText(String.valueOf(this.detail.getPrice()));
		this.countView.setText(String.valueOf(this.detail.getCount()));
		// The total is computed here as price times count rather than read from the record; for
		// example, price 3.5 and count 2 show 7.0.
		this.moneyView.setText(String.valueOf(this.detail.getPrice()
				* this.detail.getCount()));
		this.memberView.setText(this.detail.getMember().getName());
		this.thirdButton.setVisibility(View.VISIBLE);
		this.fourthButton.setVisibility(View.VISIBLE);
		this.thirdButton.setText(R.string.label_call);
		this.fourthButton.setText(R.string.label_send_message);
		// Both extra buttons share one listener, which tells them apart by object identity.
		this.thirdButton.setOnClickListener(this.clickListener);
		this.fourthButton.setOnClickListener(this.clickListener);
	}
}
