/*
 * Used as a location listener. It keeps the latest fix in app.lastLocation and, for each non-null
 * fix, replaces the map's overlays with a single new PoiOverlay. Coordinates are handled as
 * integer microdegrees (degrees × 1E6) for GeoPoint. The user's own shop is marker index 0, and
 * nearby shops from shopInfoRepo take 1, 2, … in list order. A null fix changes nothing.
 */
package com.eltazo.map;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.eltazo.EScaleApplication;
import com.eltazo.R;
import com.eltazo.model.ShopInfoBean;

import java.util.List;

/**
 * On each location fix, recenters the map and stores position and address in app.shopInfo, which
 * is saved and uploaded. It then redraws every marker.
 */
public class LocationUpdater implements BDLocationListener {
	private EScaleApplication app;
	private MapView mapView;
	private MapController mapController;
	private Activity activity;

	public LocationUpdater(Activity activity, EScaleApplication app,
			MapView mapView) {
		this.app = app;
		this.activity = activity;
		this.mapView = mapView;
		mapController = mapView.getController();
	}

	@Override
	public void onReceiveLocation(final BDLocation location) {
		if (null != location) {
			// For example, 39.915° becomes 39915000; the int cast drops any remaining fraction.
			int latitude = (int) (location.getLatitude() * 1E6);
			int longitude = (int) (location.getLongitude() * 1E6);
			mapController.animateTo(
					new GeoPoint(latitude, longitude), null);

			app.lastLocation = location;

			GeoPoint p = new GeoPoint(latitude, longitude);
			mapView.getController().setCenter(p);
			PoiOverlay overlay = new PoiOverlay(app
					.getResources()
					.getDrawable(R.drawable.icon_markb), activity);

			app.shopInfo.setLatitude((float) location.getLatitude());
			app.shopInfo.setLongitude((float) location.getLongitude());
			// Province, city, street and street number are stored in the wechat, fax, remark and
			// qq fields of shopInfo.
			app.shopInfo.setWechat(location.getProvince());
			app.shopInfo.setFax(location.getCity());
			app.shopInfo.setRemark(location.getStreet());
			app.shopInfo.setQq(location.getStreetNumber());

			app.shopInfoRepo.saveToPreferences(app.shopInfo);
			app.shopInfoRepo.postObject(app.shopInfo);
			overlay.addMarker(new MarkerOverlayItem(0, app.shopInfo, activity));
			if (app.shopInfoRepo.hasItems()) {
				int index = 0;
				// only shops within about 0.5 degrees of the current position get a marker
				for (ShopInfoBean shop : (List<ShopInfoBean>) app.shopInfoRepo.getItems()) {
					// Both latitude and longitude must be strictly inside the box. index counts
					// only shops that are added, so a tenth nearby shop gets index 10 and no
					// marker of its own from MarkerOverlayItem.
					if ((Math.abs(shop.getLatitudeE6() - latitude) < 500000)
							&& (Math.abs(shop.getLongitudeE6() - longitude) < 500000))

						overlay.addMarker(new MarkerOverlayItem(++index, shop,
								activity));
				}
			}
			// Clearing first drops the overlay from the previous fix, so markers do not build up
			// across updates.
			mapView.getOverlays().clear();
			mapView.getOverlays().add(overlay);
			mapView.refresh();
		}
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}
}
