/*
 * Map layer holding the MarkerOverlayItems that LocationUpdater adds, one per shop. Each change to
 * items is followed by populate, so the base class re-reads size and createItem. Tapping another
 * shop's marker opens a MessageDialog listing its introduction, promotion, phone, address and
 * website, with PoiListenerAdapter as the dialog's callback.
 */
package com.eltazo.map;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.eltazo.EScaleApplication;
import com.eltazo.R;
import com.eltazo.callback.ValueCallback;
import com.eltazo.model.ShopInfoBean;
import com.eltazo.myview.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public final class PoiOverlay extends ItemizedOverlay {

	public List items;
	
	private ValueCallback listener;
	private Activity activity;
	private EScaleApplication app;
	private MessageDialog dialog;
	
	public PoiOverlay(Drawable drawable, Activity activity) {

		super(drawable);
		items=new ArrayList();
		listener= new PoiListenerAdapter(this);
		this.activity = activity;
		app = (EScaleApplication) this.activity.getApplication();
		// Populating with the empty list leaves the overlay consistent before any marker is added.
		populate();
	}

	public final void addMarker(MarkerOverlayItem overlayItem) {
		items.add(overlayItem);
		populate();
	}

	@Override
	protected final OverlayItem createItem(int index) {
		return (OverlayItem) items.get(index);
	}

	@Override
	protected final boolean onTap(int index) {
		ShopInfoBean info = ((MarkerOverlayItem) items.get(index)).getShop();
		// the marker for the user's own position opens no dialog
		if (info != this.app.shopInfo) {
			dialog = new MessageDialog(this.activity,info,listener);
			dialog.show();

			dialog.setCancelText(activity.getString(R.string.label_cancel));
			dialog.setMaxLines(20);
			dialog.setTitleText(info.getName());

			dialog.setMessage(new StringBuilder().append(
					activity.getString(R.string.label_map_intruct))
					.append(info.getIntroduce()).append("\n")
					.append(activity.getString(R.string.label_map_prom))
					.append(info.getPromotion()).append("\n")
					.append(activity.getString(R.string.label_map_tel))
					.append(info.getTel()).append("\n")
					.append(activity.getString(R.string.label_map_address))
					.append(info.getAddress()).append("\n")
					.append(activity.getString(R.string.label_map_websit))
					.append(info.getWebsite()).toString());
			super.onTap(index);
		}
		return false;
	}

	@Override
	public final boolean onTap(GeoPoint pt, MapView mapView) {
		// A tap on empty map space is passed to the base class, and the method returns false.
		super.onTap(pt, mapView);
		return false;
	}

	@Override
	public final int size() {
		return items.size();
	}
}
