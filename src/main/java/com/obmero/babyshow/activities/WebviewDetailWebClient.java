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
	
	WebviewDetailWebClient(WebviewDetailActivity activity, byte marker) {
		this(activity);
	}
	
	@Override
	public final void onPageFinished(WebView paramWebView, String paramString) {
		DebugUtils.print("url", paramString);
		activity.updatedUrl = paramString;
		super.onPageFinished(paramWebView, paramString);
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		webView.loadUrl(url);
		return true;
	}

}
