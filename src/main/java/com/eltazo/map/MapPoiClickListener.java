/*
 * Handles taps on the map's built-in points of interest by showing the tapped point's text in a
 * short toast with the application context. A finished map move does nothing.
 */
package com.eltazo.map;

import android.widget.Toast;

import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapPoi;
import com.eltazo.EScaleApplication;

public final class MapPoiClickListener implements MKMapViewListener{

	private EScaleApplication app;

	public MapPoiClickListener(EScaleApplication app) {

		this.app=app;
	}

	@Override
	public final void onClickMapPoi(MapPoi poi) {
		if (null != poi) {
			
			Toast.makeText(app, poi.strText, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onMapMoveFinish() {
	}

}
