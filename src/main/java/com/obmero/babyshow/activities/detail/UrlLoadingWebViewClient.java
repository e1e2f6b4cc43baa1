/*
 * Loads every requested address inside the same web view. It returns true so nothing opens outside
 * it.
 */
package com.obmero.babyshow.activities.detail;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class UrlLoadingWebViewClient extends WebViewClient {

	private UrlLoadingWebViewClient() {}

	/**
	 * The byte argument is not read; this only calls the private constructor.
	 */
	UrlLoadingWebViewClient(byte b) {
		this();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

}
