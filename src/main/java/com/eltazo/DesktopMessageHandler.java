/*
 * Switches the desktop's tab host to the tab index carried in msg.what, but only for messages
 * whose obj is the string "switchtorecord".
 */
package com.eltazo;

import android.os.Handler;
import android.os.Message;

final class DesktopMessageHandler extends Handler {
    final DesktopActivity activity;
    DesktopMessageHandler(DesktopActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void handleMessage(Message msg) {
        // RecordSwitchCallback sends such a message with what set to 0.
        if ("switchtorecord".equals(msg.obj)) {
            activity.tabHost.setCurrentTab(msg.what);
        }
    }
}
