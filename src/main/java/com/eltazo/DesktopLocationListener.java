/*
 * Location listener for the desktop screen. It keeps a reference to DesktopActivity but leaves all
 * handling of received locations to LocationUpdater, which is built from the owner activity,
 * application and map view.
 */
package com.eltazo;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapView;
import com.eltazo.map.LocationUpdater;

final class DesktopLocationListener extends LocationUpdater {
    final DesktopActivity activity;
    DesktopLocationListener(DesktopActivity activity,
            Activity ownerActivity, EScaleApplication application, MapView mapView) {
        super(ownerActivity, application, mapView);
        this.activity = activity;
    }
    @Override
    public final void onReceiveLocation(BDLocation location) {
        super.onReceiveLocation(location);
    }
}
