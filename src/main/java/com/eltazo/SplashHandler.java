/*
 * Handles the splash screen's delayed message, whatever its code, by starting DesktopActivity and
 * finishing the splash so it leaves the back stack.
 */
package com.eltazo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class SplashHandler extends Handler {
    final SplashActivity activity;
    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void handleMessage(Message message) {
        Intent intent = new Intent(activity,DesktopActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
