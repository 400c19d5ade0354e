/*
 * Stand-in for the Baidu map SDK's ItemizedOverlay: populate() reads the subclass's items through
 * size() and createItem(int). A tap on the map (MapView.onTouchEvent) reaches onTap(GeoPoint,
 * MapView), which calls onTap(int) with the index of the nearest item within HIT_PIXELS.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay {
	private static final int HIT_PIXELS = 24;
	private final List<OverlayItem> populated = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable defaultMarker) {
	}

	protected abstract OverlayItem createItem(int index);

	public abstract int size();

	protected void populate() {
		populated.clear();
		for (int i = 0; i < size(); i++) {
			populated.add(createItem(i));
		}
	}

	protected boolean onTap(int index) {
		return false;
	}

	public boolean onTap(GeoPoint pt, MapView mapView) {
		double best = HIT_PIXELS * mapView.getController().e6PerPixel();
		int hit = -1;
		for (int i = 0; i < populated.size(); i++) {
			GeoPoint p = populated.get(i).getPoint();
			double d = Math.hypot(p.getLatitudeE6() - pt.getLatitudeE6(),
					p.getLongitudeE6() - pt.getLongitudeE6());
			if (d <= best) {
				best = d;
				hit = i;
			}
		}
		return hit >= 0 && onTap(hit);
	}
}
