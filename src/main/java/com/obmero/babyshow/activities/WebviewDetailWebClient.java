/*
 * WebViewClient for the web detail screen. It keeps link navigation inside the same WebView and
 * records each finished page URL in updatedUrl.
 */
package com.obmero.babyshow.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obmero.babyshow.utils.DebugUtils;

final class WebviewDetailWebClient extends WebViewClient {
	private WebviewDetailActivity activity;
	
	private WebviewDetailWebClient(WebviewDetailActivity activity) {
		super();
		this.activity = activity;
	}
	
	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	WebviewDetailWebClient(WebviewDetailActivity activity, byte marker) {
		this(activity);
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		DebugUtils.print("url", url);
		activity.updatedUrl = url;
		super.onPageFinished(view, url);
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// Loading the URL here and returning true stops the system from handing the link to
		// another app.
		webView.loadUrl(url);
		return true;
	}

}
