/*
 * Lists sale detail rows from the detail repository and reports their money total. queryTotals
 * reloads the list with a where clause, then runs a SUM query with that same clause on the app
 * database. It passes the formatted amount to the totals callback. getView fills each row with
 * item id, vegetable, price, count, line total and member name.
 */
package com.eltazo.adapter;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltazo.BaseActivity;
import com.eltazo.R;
import com.eltazo.model.DetailBean;
import com.eltazo.callback.ItemCallback;
import com.eltazo.constants.ShoppingDetailDao;
import com.eltazo.util.NumberFormatter;

public final class SaleRecordAdapter extends PagedListAdapter {
	
	public SaleRecordAdapter(BaseActivity activity, ItemCallback totalsCallback) {
		super(activity);
		dataSource = this.activity.app.detailRepo;
		this.callback = totalsCallback;
	}
	
	public final void queryTotals(final String query, final String sortBy) {
		// The list and the SUM query get the same where clause, so the total describes exactly the
		// listed rows.
		reload(query, sortBy);
		
		// The query string goes in verbatim after where, so it must be a complete SQL condition
		// such as "1=1".
		String sql = String.format("select sum(%1$s * %2$s),sum(%2$s) from %3$s where %4$s", new String[] { ShoppingDetailDao.vpriceColumn, ShoppingDetailDao.vcountColumn, ShoppingDetailDao.tableName, query }); // total amount and total count of the matching rows
		Cursor cursor = activity.app.database.rawQuery(sql, null);
		// Starts at 0 formatted to two decimals, which is kept if the cursor has no row.
		String amount = NumberFormatter.formatTwoDecimals(0.0);
		if (cursor.moveToNext()) {
			// Only column 0, price times count summed, is read; for example, rows 2.5×4 and 1×3
			// give 13.00.
			amount = NumberFormatter.formatTwoDecimals(cursor.getFloat(0));
		}
		cursor.close();
		callback.onTextEntered(amount);
	}
	
	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		final DetailBean bean = (DetailBean) this.items.get(position);
		
		SaleRecordHolder holder;
		View view = convertView;
		
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.salerecord_shopping_detail_item, parent, false);
			holder = new SaleRecordHolder(this);
			holder.noView = (TextView) view.findViewById(R.id.txtNo);
			holder.vegetableView = ((TextView) view.findViewById(R.id.txtVegetablesID));
			holder.priceView = (TextView) view.findViewById(R.id.txtShoppingPrice);
			holder.countView = ((TextView) view.findViewById(R.id.txtShoppingCount));
			holder.totalView = (TextView) view.findViewById(R.id.txtShoppingTotal);
			// The btndDelete view in this layout is a TextView and shows the member's name.
			holder.memberView = ((TextView) view.findViewById(R.id.btndDelete));
			view.setTag(holder);
		} else {
			holder = (SaleRecordHolder) view.getTag();
		}

		holder.vegetableView.setText(bean.getVegetable().getName());
		holder.priceView.setText(NumberFormatter.formatTwoDecimals(bean.getPrice()));
		holder.countView.setText(NumberFormatter.formatPrice(bean.getCount()));
		holder.totalView.setText(NumberFormatter.formatTwoDecimals(bean.getTotalPrice()));
		holder.noView.setText(bean.getItemId());
		holder.memberView.setText(bean.getMember().getName());
		
		return view;
	}
	
}
