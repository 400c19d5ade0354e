/*
 * When the awaited work completes, passes code 3 to the application's notifyHandlers and does
 * nothing else.
 */
package com.eltazo;

import com.eltazo.callback.CompletionCallback;

final class AppStateCallback implements CompletionCallback {
    final EScaleApplication app;
    AppStateCallback(EScaleApplication application) {
        app = application;
    }

    @Override
    public void onComplete() {
        app.notifyHandlers(3);
    }
}
