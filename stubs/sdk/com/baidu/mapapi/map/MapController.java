/*
 * Stand-in for the Baidu map SDK's MapController: keeps its MapView's centre, zoom level and
 * whether taps are handed to the overlays. Each move of the centre ends at once and is told to the
 * view's MKMapViewListener.
 */
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView view;
	private GeoPoint center = new GeoPoint(0, 0);
	private int zoom = 12;
	boolean clickable;

	MapController(MapView view) {
		this.view = view;
	}

	public void setZoom(int zoom) {
		this.zoom = zoom;
	}

	public int getZoom() {
		return zoom;
	}

	public void enableClick(boolean enable) {
		clickable = enable;
	}

	public void setCenter(GeoPoint point) {
		center = point;
		if (view.listener != null) {
			view.listener.onMapMoveFinish();
		}
	}

	public GeoPoint getCenter() {
		return center;
	}

	/** Moves the centre; a given message is sent when the move is done. */
	public void animateTo(GeoPoint point, Message done) {
		setCenter(point);
		if (done != null) {
			done.sendToTarget();
		}
	}

	/** Microdegrees per screen pixel at the zoom level (256-pixel world at level 0). */
	double e6PerPixel() {
		return 360E6 / (256 * Math.pow(2, zoom));
	}
}
