/*
 * Stand-in for the Baidu map SDK's MyLocationOverlay: the overlay of the user's own position. It
 * keeps the LocationData it is given; the stand-in map draws no compass.
 */
package com.baidu.mapapi.map;

public class MyLocationOverlay {
	private LocationData data;

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public LocationData getData() {
		return data;
	}

	public void enableCompass() {
	}
}
