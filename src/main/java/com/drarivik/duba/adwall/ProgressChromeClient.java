package com.drarivik.duba.adwall;

import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {
    /**
     * 上级父实例
     */
    final AdWallActivity activity;

    /**
     * 构造函数
     * @param activity
     */
    ProgressChromeClient(AdWallActivity activity) {
        this.activity = activity;
    }

    /**
     * 页面加载进度回调
     * @param view
     * @param progress
     */
    public final void onProgressChanged(WebView view,int progress)
    {
        if(progress >= 100)
        {
            if(activity.progressBar != null)
            {
                activity.progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * WebView 多窗口模式回调
     * @param view
     * @param isDialog
     * @param isUserGesture
     * @param resultMsg
     * @return
     */
    public final boolean onCreateWindow(WebView view, boolean isDialog,   boolean isUserGesture, android.os.Message resultMsg) {
        return true;
    }
}
