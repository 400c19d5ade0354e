/*
 * Runs UrlLoader off the main thread, using the owning web view client's activity as context. Only
 * the first argument given to execute is loaded; calling it with no arguments makes urls[0] throw.
 */
package com.drarivik.duba.adwall;

import android.os.AsyncTask;

import com.drarivik.duba.abj.util.UrlLoader;

final class UrlLoadTask extends AsyncTask<String,Void,Void> {

    /**
     * 上级父实例
     */
    final AdWallWebViewClient client;

    /**
     * 构造函数
     * @param client
     */
    UrlLoadTask(AdWallWebViewClient client) {
        this.client = client;
    }

    /**
     * 在后台加载第一个参数给出的地址
     * @param urls
     * @return
     */
    protected final Void doInBackground(String[] urls) {
        new UrlLoader(client.activity).load(client.activity, urls[0]);
        return null;
    }
}
