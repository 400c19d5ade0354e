/*
 * Stand-in for the Baidu map SDK's MapView: a View that keeps its overlays and a MapController
 * with its centre and zoom. It draws no tiles and fetches nothing. A tap (when the controller's
 * click is enabled) becomes a GeoPoint from the centre and zoom and goes to the ItemizedOverlays,
 * top one first.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	private final List<Object> overlays = new ArrayList<Object>();
	private final MapController controller = new MapController(this);
	MKMapViewListener listener;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return controller;
	}

	public List<Object> getOverlays() {
		return overlays;
	}

	public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
		this.listener = listener;
	}

	/** No traffic layer and no zoom buttons are drawn. */
	public void setTraffic(boolean on) {
	}

	public void displayZoomControls(boolean show) {
	}

	public void refresh() {
		invalidate();
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("map_lat_e6", controller.getCenter().getLatitudeE6());
		outState.putInt("map_lon_e6", controller.getCenter().getLongitudeE6());
		outState.putInt("map_zoom", controller.getZoom());
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState.containsKey("map_zoom")) {
			controller.setZoom(savedInstanceState.getInt("map_zoom"));
			controller.setCenter(new GeoPoint(savedInstanceState.getInt("map_lat_e6"),
					savedInstanceState.getInt("map_lon_e6")));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && controller.clickable) {
			double e6 = controller.e6PerPixel();
			GeoPoint center = controller.getCenter();
			GeoPoint pt = new GeoPoint(
					(int) (center.getLatitudeE6() - (event.getY() - getHeight() / 2f) * e6),
					(int) (center.getLongitudeE6() + (event.getX() - getWidth() / 2f) * e6));
			for (int i = overlays.size() - 1; i >= 0; i--) {
				if (overlays.get(i) instanceof ItemizedOverlay
						&& ((ItemizedOverlay) overlays.get(i)).onTap(pt, this)) {
					break;
				}
			}
		}
		return true;
	}
}
