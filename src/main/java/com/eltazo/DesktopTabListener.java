/*
 * When the tab with id "3" is selected, starts the desktop's location client and requests a
 * location fix; other tabs do nothing.
 */
package com.eltazo;

import android.widget.TabHost;

final class DesktopTabListener implements TabHost.OnTabChangeListener {
    final DesktopActivity activity;
    DesktopTabListener(DesktopActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onTabChanged(String tabId) {
        if (tabId.equals("3")) {
            activity.locationClient.start();
            activity.locationClient.requestLocation();
        }
    }
}
