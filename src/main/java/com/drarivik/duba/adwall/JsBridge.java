/*
 * Holds a WebView and its context for the object that page script reaches; it declares no methods
 * of its own.
 */
package com.drarivik.duba.adwall;

import android.content.Context;
import android.webkit.WebView;

public final class JsBridge 
{
	/** View */
	private WebView webView;
	private Context context;
	
	/**
	 * 构造函数
	 * @param webView
	 */
	public JsBridge(WebView webView) 
	{
		this.webView = webView;
		this.context = webView.getContext();
	}
}
