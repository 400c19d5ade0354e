/*
 * A map marker tied to one ShopInfoBean and placed at the shop's microdegree coordinates. The
 * index picks the drawable: 0 is the user's own position (location_height), and 1 to 9 map to
 * icon_marka through icon_marki. Any other index sets no marker of its own. getShop lets
 * PoiOverlay find the shop when a marker is tapped.
 */
package com.eltazo.map;

import android.app.Activity;

import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.eltazo.R;
import com.eltazo.model.ShopInfoBean;

public final class MarkerOverlayItem extends OverlayItem {
	private Activity activity;
	private int index;
	private ShopInfoBean shop;

	public ShopInfoBean getShop() {
		return shop;
	}

	public MarkerOverlayItem(int index, ShopInfoBean shop, Activity activity) {
		// Title and snippet are left null; the shop object carries the details.
		super(new GeoPoint(shop.getLatitudeE6(), shop.getLongitudeE6()), null, null);
		this.index = index;
		this.shop = shop;
		this.activity = activity;
		
		// For example, index 3 selects icon_markc and index 10 falls to default.
		switch (this.index) {
		case 0:
			setMarker(activity.getResources().getDrawable(
					R.drawable.location_height));
			break;
		case 1:
			setMarker(activity.getResources().getDrawable(
					R.drawable.icon_marka));
			break;
		case 2:
			setMarker(activity.getResources().getDrawable(
					R.drawable.icon_markb));
			break;
		case 3:
			setMarker(activity.getResources().getDrawable(
					R.drawable.icon_markc));
			break;
		case 4:
			setMarker(activity.getResources().getDrawable(
					R.drawable.icon_markd));
			break;
		case 5:
			setMarker(activity.getResources().getDrawable(
					R.drawable.icon_marke));
			break;
		case 6:
			setMarker(activity.getResources().getDrawable(
					R.drawable.icon_markf));
			break;
		case 7:
			setMarker(activity.getResources().getDrawable(
					R.drawable.icon_markg));
			break;
		case 8:
			setMarker(activity.getResources().getDrawable(
					R.drawable.icon_markh));
			break;
		case 9:
			setMarker(activity.getResources().getDrawable(
					R.drawable.icon_marki));
			break;
		default:
			break;
		}
	}
}
