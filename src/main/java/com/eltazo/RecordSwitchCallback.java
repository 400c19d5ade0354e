/*
 * On completion, notifies the application's handlers with code 3. It then looks up the desktop
 * handler by DesktopActivity's class name and asks it to switch to tab 0.
 */
package com.eltazo;

import android.os.Handler;
import android.os.Message;

import com.eltazo.callback.CompletionCallback;

final class RecordSwitchCallback implements CompletionCallback {
     final EScaleApplication app;
     RecordSwitchCallback(EScaleApplication application) {
         app = application;
     }

     @Override
     public void onComplete() {
         app.notifyHandlers(3);
         Message message = new Message();
         message.what = 0;
         // DesktopMessageHandler acts only on this exact string.
         message.obj = "switchtorecord";
         ((Handler) app.handlers.get(DesktopActivity.class.getName())).sendMessage(message);
     }
 }
