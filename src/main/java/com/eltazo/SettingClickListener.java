/*
 * Dispatches each settings click by view id. The actions are: SMS sharing to the selected member,
 * a WeChat timeline share, a version check that may open the browser, a confirm dialog that saves
 * shop info, a database backup, a restore list built from backup files, and saving the two toggles
 * to preferences. State is read from SettingActivity's package-visible fields and the
 * application's preferences. Longer work is handed to DatabaseBackupTask, SettingSaveCallback and
 * BackupRestoreCallback.
 */
package com.eltazo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.eltazo.callback.RecordCallback;
import com.eltazo.callback.ValueCallback;
import com.eltazo.model.ExtraBean;
import com.eltazo.database.DatabaseBackupTask;
import com.eltazo.myview.dialog.ItemListDialog;
import com.eltazo.myview.dialog.MessageDialog;
import com.eltazo.util.Tools;
import com.eltazo.util.AppConstants;
import com.eltazo.util.UiUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

final class SettingClickListener implements View.OnClickListener {
    final SettingActivity activity;
    SettingClickListener(SettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch(view.getId()) {
        case R.id.btnShareSMS:
            // Sharing needs a member to be picked first; with none selected, the tap is ignored.
            if(activity.selectedMember!=null){
                Tools.sendSmsIntent(
                        activity, activity.selectedMember.getPhone(),
                        activity.shareEdit.getText().toString());
            }
            break;
        case R.id.btnWechatSMS:
            // Builds a text message with fixed strings and sends it to the WeChat timeline scene
            // through the open SDK.
            IWXAPI api = WXAPIFactory.createWXAPI(activity.activity, "WECHAT_APP_ID");
            WXTextObject wxTextObject = new WXTextObject();
            wxTextObject.text = "textaaa";
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = wxTextObject;
            msg.description = "textaaa";
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "texttransaction";
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;

            api.sendReq(req);
            break;
        case R.id.btnUpdateSoftware:
            // If the installed version name equals the one stored under "version" (default empty
            // string), a toast reports it. Otherwise the first APK URL opens in the stock browser
            // activity.
            if (Tools.getVersionName(activity).equals(activity.app.prefs.getString("version", "")))
            {
                UiUtils.showToast(activity,
                        activity.getString(
                                R.string.app_alert_newversion));
            }
            else
            {
                Intent it = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(AppConstants.apkUrlsM[0]));
                it.setClassName("com.android.browser",
                        "com.android.browser.BrowserActivity");
                activity.startActivity(it);
            }
            break;
        case R.id.btnModify:
            // The dialog's value-set handler in SettingSaveCallback does the saving; cancelling
            // saves nothing.
            ValueCallback cb = new SettingSaveCallback(SettingClickListener.this);
            MessageDialog saveDialog = new MessageDialog(activity, null, cb);
            saveDialog.show();
            saveDialog.setTitleText(
                    activity.getString(R.string.label_upload_shopname_title));
            saveDialog.setMessage(
                    activity.getString(R.string.label_upload_shopname_content));
            break;
        case R.id.btnBak:
            // Starts a backup with the "backupDatabase" command, the same one
            // BackupRestoreCallback sends before restoring.
            new DatabaseBackupTask(activity).execute("backupDatabase");
            break;
        case R.id.btnRestore:
            List<ExtraBean> beans = new ArrayList<ExtraBean>();
            // Each file in backupDir becomes one row whose id is its index, e.g. two files give ids
            // "0" and "1". An empty directory gives an empty dialog.
            String[] files = activity.app.backupDir.list();
            // Each file becomes one row whose id is its index, so two files give ids "0" and "1";
            // an empty directory gives an empty dialog.
            for(int index = 0; index < files.length; index++){                  
                beans.add(new ExtraBean(String.valueOf(index), files[index]));
            }
            RecordCallback restoreCallback = new BackupRestoreCallback(SettingClickListener.this);
            ItemListDialog restoreDialog = new ItemListDialog(activity, restoreCallback, beans);
            restoreDialog.show();
            restoreDialog.setTitleText(activity.activity.getString(R.string.label_restore));
            break;
        case R.id.toggleScale:
            // The toggle has already flipped when the click arrives, so isChecked gives the new
            // state, and commit writes it synchronously.
            activity.app.prefsEditor.putBoolean("isScaleOpen", activity.scaleToggle.isChecked());
            activity.app.prefsEditor.commit();
            break;
        case R.id.toggleSms:
            activity.app.prefsEditor.putBoolean("isNeedSendMsg", activity.smsToggle.isChecked());
            activity.app.prefsEditor.commit();
            break;
        }
    }
}
