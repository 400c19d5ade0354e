/*
 * Hosts an ad wall page in a WebView, with the mode chosen by the "activity_triggertype" intent
 * extra. Modes 1 and 2 build the same screen: a full-size WebView with a centred spinner, wired to
 * AdWallWebViewClient, ProgressChromeClient and a JsBridge, which then loads the intent's data
 * URL. Mode 2 first takes the manager's pending task. Mode 3 shows no screen, passes the URL to
 * UrlHandler and finishes. If AdWallManager has no wall data yet, for example after the process
 * restarts, it is first set up again from stored preferences.
 */
package com.drarivik.duba.adwall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.drarivik.duba.abj.core.ActivityBinder;
import com.drarivik.duba.abj.core.WebViewConfigurator;
import com.drarivik.duba.adwall.AdWallManager;
import com.drarivik.duba.abj.util.LogUtil;
import com.drarivik.duba.abj.util.UrlHandler;

public class AdWallActivity extends Activity
{
	/** Debug Tag */
	static final String TAG = "----->";

	/** View */
	private JsBridge jsBridge;

	/**
	 * Stays null in mode 3; onKeyDown, onSaveInstanceState and onRestoreInstanceState all use it
	 * directly.
	 */
	private WebView webView;
    /**
     * Package-visible so that ProgressChromeClient can hide it once loading reaches 100.
     */
    ProgressBar progressBar = null;
    /** Data */
    private int triggerType;
	private String url;
	/**
	 * Taken from AdWallManager in mode 2 only; otherwise it stays null.
	 */
	private PendingTask pendingTask = null;

	private WebViewClient webViewClient = new AdWallWebViewClient(this);
	private WebChromeClient chromeClient = new ProgressChromeClient(this);

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Null wall data means the manager singleton was never set up in this process, so it is
		// rebuilt from what was saved earlier.
		if(AdWallManager.getInstance().getWallData() == null)
		{
			// 静态成员尚未初始化时，从SharedPreferences中读取配置并进行初始化
			String adActivity = getSharedPreferences(getPackageName() + "wall_app_data", Context.MODE_PRIVATE).getString("adActivity", "");
			// The user activity is read from the preferences file named with the package name
			// prefix, but init reads from plain "wall_app_data", so the two values come from
			// different files.
			if(adActivity != null && adActivity.length() > 0)
			{
				LogUtil.debug(TAG, "[AdPushActivity] onReceive() user_activity=" + adActivity);
				AdWallLauncher.setUserActivity(this,adActivity);
			}
			// Missing keys fall back to an empty product id, an empty secret and test mode off.
			AdWallManager.getInstance().init(this,
					getSharedPreferences("wall_app_data", Context.MODE_PRIVATE).getString("appProdId", ""),
					getSharedPreferences("wall_app_data", Context.MODE_PRIVATE).getString("appSecret", ""),
					getSharedPreferences("wall_app_data", Context.MODE_PRIVATE).getBoolean("appTestMode", false));
		}

		// Must run before setContentView, because Android rejects window features once content has
		// been added.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Parse Intent
		Intent startIntent = super.getIntent();

		// Any value outside 1 to 3 becomes 1, as does a missing intent; for example an extra of 5
		// or 0 gives mode 1.
		triggerType = (startIntent == null) ? 1 : (startIntent.getIntExtra("activity_triggertype", 1));
		if (triggerType <= 0 || triggerType > 3) triggerType = 1;

		switch (triggerType)
		{
			case 1:
				Intent intent = getIntent();

                // Large indeterminate spinner, centred over the WebView by the CENTER_IN_PARENT
                // rule below.
                progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
                RelativeLayout layout = new RelativeLayout(this);
                layout.setBackgroundColor(Color.WHITE);
                webView = new WebView(this);
                webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setBuiltInZoomControls(false);

                //启动多窗口模式
                webSettings.setSupportMultipleWindows(true);
                // Multiple windows are turned on above, so new-window requests reach the chrome
                // client's onCreateWindow, which returns true without creating a window.
                webView.setWebChromeClient(chromeClient);

                webView.setWebViewClient(webViewClient);
                layout.addView(webView);

                progressBar.setId(5000);
                progressBar.setMax(100);
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(0);

                RelativeLayout.LayoutParams pp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                pp.addRule(RelativeLayout.CENTER_IN_PARENT);
                layout.addView(progressBar, pp);
                setContentView(layout);

				// The page address comes from the intent's data URI and may be null if the
				// launcher set no data.
				url = intent.getDataString();

				// Connect Js with Java
				jsBridge = new JsBridge(webView);
				// Page script reaches the bridge through the global name "androidCallBack".
				webView.addJavascriptInterface(jsBridge, "androidCallBack");

                // Runs after the defaults above, so any setting it changes replaces them.
                WebViewConfigurator.configure(webView);

				// Load Url
				webView.loadUrl(url);
				break;
			case 2:
                Intent intent2 = getIntent();
                // Reading the field and then setting it to null hands the task over, so a later
                // launch cannot pick up the same task.
                pendingTask = AdWallManager.getInstance().pendingTask;
                AdWallManager.getInstance().pendingTask = null;
                if (pendingTask != null) {
                    PendingTask task = pendingTask;
                }

                ActivityBinder.bind(this);

                progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
                RelativeLayout layout2 = new RelativeLayout(this);
                layout2.setBackgroundColor(Color.WHITE);
                webView = new WebView(this);
                webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
                WebSettings webSettings2 = webView.getSettings();
                webSettings2.setJavaScriptEnabled(true);
                webSettings2.setBuiltInZoomControls(false);

                //启动多窗口模式
                webSettings2.setSupportMultipleWindows(true);

                webView.setWebChromeClient(chromeClient);

                webView.setWebViewClient(webViewClient);
                layout2.addView(webView);

                progressBar.setId(5000);
                progressBar.setMax(100);
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(0);

                RelativeLayout.LayoutParams pp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                pp2.addRule(RelativeLayout.CENTER_IN_PARENT);
                layout2.addView(progressBar, pp2);

                setContentView(layout2);

                url = intent2.getDataString();

                // Connect Js with Java
                jsBridge = new JsBridge(webView);
                webView.addJavascriptInterface(jsBridge, "androidCallBack");

                WebViewConfigurator.configure(webView);

                // Load Url
                webView.loadUrl(url);
				break;
			case 3:

				// No view is built in this mode; the activity only forwards the URL and then
				// closes.
				url = super.getIntent().getDataString();

				if (url != null)
				{
					UrlHandler urlHandler = new UrlHandler(this);
					urlHandler.handle(url);
				}
				finish();
				break;
			default:
				finish();
				break;
		}
	}

	protected void onDestroy()
	{
        if (triggerType == 2 && pendingTask != null) {
            PendingTask task = pendingTask;
        }
		super.onDestroy();
	}

    //webview 回退
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's own history first and closes the activity only when no
        // earlier page exists.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String resumeUrl = savedInstanceState.getString("url");
        if (resumeUrl != null) {
            // Loads the page saved by onSaveInstanceState, replacing the start URL that onCreate
            // has already begun to load.
            webView.loadUrl(resumeUrl);
        }
    }

    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saves the current page, not the start URL, so links the user followed survive the
        // activity being recreated.
        if (webView.getUrl() != null) {
            savedInstanceState.putString("url", webView.getUrl());
        }
    }
}
