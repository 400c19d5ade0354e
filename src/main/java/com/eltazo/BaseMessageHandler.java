package com.eltazo;

import android.os.Handler;
import android.os.Message;

final class BaseMessageHandler extends Handler {
    final BaseActivity activity;
    BaseMessageHandler(BaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void handleMessage(Message message) {
        // Message codes: 1 load prices and notification, 2 finish, 3 init, 4 refresh views, 5 categories changed.
        // Any other code is ignored.
        switch (message.what) {
        case 2:
            activity.finish();
            break;
        case 4:
            activity.refreshViews();
            break;
        case 1:
            activity.helper.loadPrices();
            break;
        case 3:
            activity.init();
            break;
        case 5:
            activity.onCategoriesChanged();
            break;
        }
    }
}
