/*
 * Static helpers that total a list of DetailBean items, read the app version, and format a
 * purchase receipt. They also open the dialer or a messaging app, and send an SMS directly through
 * SmsManager with a SendReceive registered for the sent broadcast.
 */
package com.eltazo.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.gsm.SmsManager;

import com.eltazo.EScaleApplication;
import com.eltazo.R;
import com.eltazo.model.DetailBean;

import java.util.ArrayList;
import java.util.List;

public final class Tools {

	// 合计金额
	public static float sumAmount(List details) {
		// An empty list gives 0, and totals of 1.5 and 2.0 give 3.5; every element must be a
		// DetailBean or the cast throws.
		float total = 0;
		for (int detailPos = 0; detailPos < details.size(); detailPos++) {
			DetailBean bean = (DetailBean) details.get(detailPos);
			total += bean.getTotalPrice();
		}
		return total;
	}

	public static String getVersionName(Context ctx) {
		String version = "";
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
			version = pi.versionName;
		} catch (Exception e) {
		}
		// Any failure leaves the result as the empty string.
		return version;
	}

	public static String buildReceiptText(EScaleApplication app, List details) {
		String itemsStr = "";
		String comments = "";
		for (int detailPos = 0; detailPos < details.size(); detailPos++) {
			DetailBean bean = (DetailBean) details.get(detailPos);
			// Each item adds a new line of the form name price*count=total, with one decimal per
			// number.
			itemsStr += new StringBuilder().append("\n").append(bean.getVegetable().getName()).append(" ")
					.append(NumberFormatter.formatOneDecimal(bean.getPrice())).append("*")
					.append(NumberFormatter.formatOneDecimal(bean.getCount())).append("=")
					.append(NumberFormatter.formatOneDecimal(bean.getTotalPrice())).toString();
			// This is overwritten on every pass, so only the last item's name is kept; an empty
			// list leaves it empty.
			comments = bean.getName();
		}
		String appName = app.prefs.getString("Shopname", app.getString(R.string.app_name));
		String text = new StringBuilder().append(app.getString(R.string.toast_you_are)).append("[").append(appName).append("]")
				.append(app.getString(R.string.toast_consume)).append(NumberFormatter.formatTwoDecimals(Tools.sumAmount(details)))
				.append(app.getString(R.string.label_money_unit)).toString();
		text += new StringBuilder().append(app.getString(R.string.label_filter_order)).append(comments).toString();
		text += itemsStr;
		// The text runs in this order: a header with the Shopname preference (or the app name) and
		// the two-decimal total, then the order label and name, the item lines, and the download
		// text on its own line.
		return new StringBuilder().append(text).append("\n").append(app.getString(R.string.app_downloadurl)).toString();
	}

	public static void dial(Context ctx, String phone) {
		// ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
		Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(new StringBuilder().append("tel:").append(phone).toString()));
		ctx.startActivity(intent);
	}

	public static void sendSmsIntent(Context ctx, String phone, String text) {
		// Any failure to start a messaging app, such as none being installed, is ignored.
		try {
			Uri uri = Uri.parse(new StringBuilder().append("smsto:").append(phone).toString());
			Intent intent = new Intent("android.intent.action.SENDTO", uri);
			intent.putExtra("sms_body", text);
			ctx.startActivity(intent);
		} catch (Exception e) {
		}
	}

	public static boolean sendSmsMessage(Context ctx, String phone, String message) {
		// A null message returns false before any receiver is registered.
		if (message == null)
			return false;

		String body = "" + message;
		Intent sendIntent = new Intent("SENT_SMS_ACTION");

		SendReceive sendReceive = new SendReceive();
		IntentFilter filter = new IntentFilter();
		filter.addAction("SENT_SMS_ACTION");
		// The receiver is registered before sending so it catches the sent broadcast; SendReceive
		// unregisters itself on the first one.
		ctx.registerReceiver(sendReceive, filter);
		SmsManager sms = SmsManager.getDefault();

		try {
			ArrayList<String> newMessages = sms.divideMessage(body);
			int amount = newMessages.size();
			ArrayList<PendingIntent> sentIntents = new ArrayList(amount);
			for (int i = 0; i < amount; i++) {
				// Only the last part uses request code 1 and the others use 0, so three parts give
				// codes 0, 0 and 1.
				sentIntents.add(PendingIntent.getBroadcast(ctx, i + 1 == amount ? 1 : 0, sendIntent, 0));
			}
			sms.sendMultipartTextMessage(phone, null, newMessages, sentIntents, null);
			Logger.logWithTag(new StringBuilder().append("\u53d1\ufffd?\u77ed\u4fe1").append(phone).toString(), "");
			UiUtils.showToast(ctx, ctx.getString(R.string.toast_send_message_success));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the receiver is removed here before returning false.
			ctx.unregisterReceiver(sendReceive);
			return false;
		}

	}
}
