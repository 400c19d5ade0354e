/*
 * Turns a downloaded list of PriceBean results into one text report. The report is stored with the
 * load date in preferences and posted to the screen's handler for display. Plain string results
 * are only logged.
 */
package com.eltazo.adapter;

import android.os.Message;

import com.eltazo.R;
import com.eltazo.model.PriceBean;
import com.eltazo.callback.ListCallback;
import com.eltazo.util.Logger;

import java.util.List;

final class PriceResultCallback implements ListCallback {
	final ActivityHelper screen;
	PriceResultCallback(ActivityHelper screen) {
		this.screen = screen;
	}
	
	@Override
	public final void onStringResult(final String text) {
		Logger.log(text);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final void onListResult(final List result) {
		List<PriceBean> list = result;
		
		StringBuffer priceText = new StringBuffer();
		// The first line holds market, startDate~endDate and the unit labels; each bean then adds
		// one line with its name and minimum, maximum and average price.
		priceText.append(screen.market + " " + screen.startDate + "~" + screen.endDate).append(screen.app.getString(R.string.label_market_price)).append(" ").append(screen.app.getString(R.string.label_unit)).append(":").append(screen.app.getString(R.string.label_chinese_moneykg_unit)).append("\n");

		for(PriceBean bean: list) {
			priceText.append(bean.getName() + "  ").append(screen.app.getString(R.string.label_minprice)).append(bean.getMinPrice()).append("  ").append(screen.app.getString(R.string.label_maxprice)).append(bean.getMaxPrice()).append("  ").append(screen.app.getString(R.string.label_avgprice)).append(bean.getAvgPrice()).append("\n");
		}
		
		screen.app.prefsEditor.putString("loadprice", screen.loadPriceDate);
		screen.app.prefsEditor.putString("loadpricecontent", priceText.toString());
		// The report is committed before the message is posted, so the stored text matches what is
		// shown.
		screen.app.prefsEditor.commit();
		
		Message msg = new Message();
		msg.obj = priceText.toString();
		screen.handler.sendMessage(msg);
	}
	
}
