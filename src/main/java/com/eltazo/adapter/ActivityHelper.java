/*
 * Shared screen helper for one activity. It wires the menu and contact buttons to one click
 * listener, sets titles and the no-data view, and builds the notification text from a message plus
 * the current shop's low-stock items. loadPrices fills market, startDate and endDate, then either
 * requests prices through priceRepo with priceCallback or, when today's prices were already
 * loaded, posts the stored content straight to the handler. The exit and feedback dialogs are
 * created on first use and reused afterwards.
 */
package com.eltazo.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.eltazo.BaseActivity;
import com.eltazo.EScaleApplication;
import com.eltazo.R;
import com.eltazo.callback.ListCallback;
import com.eltazo.callback.StyleClickListener;
import com.eltazo.callback.ValueCallback;
import com.eltazo.constants.VegetableDao;
import com.eltazo.model.VegetablesBean;
import com.eltazo.myview.dialog.DialogMode;
import com.eltazo.myview.dialog.FeedbackDialog;
import com.eltazo.myview.dialog.MessageDialog;
import com.eltazo.util.AppConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

public final class ActivityHelper {
	/**
	 * The activity is used for view lookups, inflating and strings; the application supplies
	 * preferences, repositories and shop info.
	 */
	public ActivityHelper(Activity activity,
			EScaleApplication application) {
		this.component = activity;
		this.app = application;
		com.a.a.a.f.a((Context) this.component);
		com.a.a.a.f.a(true);
	}

	/**
	 * Created by the first showExitDialog call and reused, so later calls only reset its texts.
	 */
	private MessageDialog exitDialog;
	/**
	 * Given to the exit dialog as its confirm callback.
	 */
	private ValueCallback exitCallback = new RefreshCallback(this);
	private ValueCallback feedbackCallback = new FeedbackCallback(this);
	private ImageButton contactButton;
	public EScaleApplication app;
	/**
	 * loadPrices posts the cached price content here as the message obj when today's prices were
	 * already fetched.
	 */
	Handler handler = new ShowMessageHandler(this);
	private View.OnClickListener clickListener = new MainButtonListener(this);
	private FeedbackDialog feedbackDialog;
	private View menuButton;
	Activity component;
	/**
	 * Set by loadPrices: loadPriceDate is today in compact form, startDate and endDate are
	 * yesterday and today, and market is the city name before URL encoding.
	 */
	String loadPriceDate = "";
	private ListCallback priceCallback = new PriceResultCallback(this);
	String startDate = "";
	String endDate = "";
	String market = "";

	/**
	 * Either button may be absent from a layout; each one found gets the shared
	 * MainButtonListener. Call after the content view is set, otherwise findViewById finds
	 * nothing.
	 */
	public final void bindViews() {
		this.menuButton = this.component.findViewById(R.id.btnMenu);
		this.contactButton = (ImageButton) this.component
				.findViewById(R.id.btnContactMe);
		if (this.menuButton != null) {
			this.menuButton.setOnClickListener(this.clickListener);
		}
		if (this.contactButton != null) {
			this.contactButton.setOnClickListener(this.clickListener);
		}
		com.a.a.a.f.a(this.component);
	}

	/**
	 * Inflating with a non-null root attaches the new view as a child of the top_right container.
	 */
	public final void addTopRightView(int layoutId) {
		ViewGroup topRight = (ViewGroup) this.component
				.findViewById(R.id.top_right);
		this.component.getLayoutInflater().inflate(layoutId,
				topRight);
	}

	/**
	 * The new VegetablesBean is created once per call and handed to the listener, so every click
	 * of this add button gets the same object, in add mode.
	 */
	public final void bindAddButton(BaseActivity activity,
			PagedListAdapter adapter) {
		Button addButton = (Button) this.component
				.findViewById(R.id.btnAddData);
		VegetablesBean newVegetable = new VegetablesBean();
		addButton
				.setOnClickListener(new StyleClickListener(
						activity, adapter,
						newVegetable, DialogMode.type_add));
	}

	public final void setTitle(String title) {
		((TextView) this.component.findViewById(R.id.title))
				.setText(title);
	}

	public final void setNoDataVisible(boolean visible) {
		this.component.findViewById(R.id.lnNodata).setVisibility(
				visible ? View.VISIBLE : View.GONE);
	}

	public final void endStatistics() {
		com.a.a.a.f.b(this.component);
	}

	public final void setTitleRes(int titleRes) {
		((TextView) this.component.findViewById(R.id.title))
				.setText(this.component.getString(titleRes));
	}

	/**
	 * The text is the stored information, then at most 150 chars of message, then at most 150
	 * chars of the low-stock list; a click opens ShowNoticeListener with the full texts. Nothing
	 * happens if the layout has no tvNotification.
	 */
	public final void updateNotification(String message) {
		TextView notificationView = (TextView) this.component
				.findViewById(R.id.tvNotification);
		String information = this.app.prefs.getString("information", "");
		if (notificationView != null) {
			// ShopCount is the stock threshold, default 10, and is placed into the query as text;
			// counts of -1 or less are left out.
			String lowStockLimit = this.app.prefs.getString("ShopCount", "10");
			StringBuffer lowStockBuffer = new StringBuffer();
			// items of the current shop whose stock is below the configured threshold
			String where = ("" + VegetableDao.saleCountColumn + " < "
					+ lowStockLimit + " and " + VegetableDao.saleCountColumn
					+ " > -1  and " + VegetableDao.shopInfoColumn
					+ " like '" + this.app.shopInfo.getItemId() + "'" + AppConstants.andFilterOn);
			List lowStockList = this.app.vegetableRepo.queryWhere(where,
					null);
			int size = lowStockList.size();
			// The heading with the threshold is added only when at least one item is below it.
			if (size > 0) {
				lowStockBuffer.append("\n\n"
						+ this.component
								.getString(R.string.label_kcfnotengouht)
						+ lowStockLimit + "\n");
			}
			// The loop ends through its size check: after the last item it sets the text and
			// returns, so an empty list still updates the view.
			for (int j = 0;; j++) {
				if (j >= size) {
					// Example: a 200-char message shows only its first 150 chars; a 40-char
					// message is shown whole.
					String messagePreview = message.length() > 150 ? message
							.substring(0, 150) : message;
					String stockPreview = lowStockBuffer.length() > 150 ? lowStockBuffer
							.substring(0, 150) : lowStockBuffer.toString();
					notificationView.setText(information + messagePreview + " " + stockPreview);
					notificationView
							.setOnClickListener(new ShowNoticeListener(
									this, information, message,
									lowStockBuffer));
					return;
				}
				VegetablesBean vegetable = (VegetablesBean) lowStockList
						.get(j);
				// A null or blank unit falls back to the kilogram label.
				String unit = vegetable.getUnit() != null
						&& vegetable.getUnit().trim().length() > 0 ? vegetable
						.getUnit() : this.component
						.getString(R.string.label_chinese_kg_unit);
				lowStockBuffer.append("\t\t"
						+ vegetable.getName() + " "
						+ this.component.getString(R.string.label_shenyu) + " "
						+ vegetable.getCount() + " " + unit + ", \n");
			}
		}
	}

	public final void showFeedbackDialog() {
		if (this.feedbackDialog == null) {
			this.feedbackDialog = new FeedbackDialog(this.component,
					this.feedbackCallback);
		}
		this.feedbackDialog.show();
	}

	public final void hideNotification() {
		View notificationLayout = this.component.findViewById(R.id.layoutNotification);
		if (notificationLayout != null) {
			// Unlike GONE, INVISIBLE keeps the layout's space.
			notificationLayout.setVisibility(View.INVISIBLE);
		}
	}

	public final void loadPrices() {
		Date yesterday = new Date();
		Date today = new Date();
		yesterday.setDate(yesterday.getDate() - 1);
		// The city comes from the shop's fax field with one fixed character removed; if nothing is
		// left, a default city is used. shopInfo and its fax must not be null.
		String city = this.app.shopInfo.getFax().replace("市", "");
		if (city.equals("")) {
			city = "大连";
		}
		// market keeps the readable name; only the URL copy is GBK-encoded, and if that encoding
		// fails the raw name is sent.
		this.market = city;
		try {
			city = URLEncoder.encode(city, "GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Yesterday was built with the lenient Date setters, so day 1 minus one rolls over to the
		// last day of the previous month.
		this.startDate = com.eltazo.util.DateFormats.dateFormat
				.format(yesterday);
		this.endDate = com.eltazo.util.DateFormats.dateFormat.format(today);
		this.loadPriceDate = com.eltazo.util.DateFormats.compactDateFormat
				.format(today);
		String url = AppConstants.priceUrls[2] + "&market=" + city + "&start="
				+ this.startDate + "&end=" + this.endDate;
		// prices are requested once a day, later calls reuse the stored content
		if (!this.app.prefs.getString("loadprice", "").equals(
				this.loadPriceDate)) {
			// The request result goes to priceCallback; returning here skips the cached path.
			this.app.priceRepo.requestItems(url, this.priceCallback);
			return;
		}
		Message cachedMessage = new Message();
		cachedMessage.obj = this.app.prefs.getString("loadpricecontent", "");
		this.handler.sendMessage(cachedMessage);
	}

	/**
	 * The dialog carries no bean (null) and its texts are set again on every show.
	 */
	public final void showExitDialog() {
		if (this.exitDialog == null) {
			this.exitDialog = new MessageDialog(this.component, null,
					this.exitCallback);
		}
		this.exitDialog.show();
		this.exitDialog
				.setTitleText(this.component.getString(R.string.label_exit));
		this.exitDialog
				.setConfirmText(this.component.getString(R.string.label_confirm));
		this.exitDialog
				.setCancelText(this.component.getString(R.string.label_cancel));
		this.exitDialog.setMessage(this.component.getString(R.string.ask_exit));
	}
}
