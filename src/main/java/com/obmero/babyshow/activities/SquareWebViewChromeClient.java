/*
 * Feeds page state from the square WebView back into SquareWebViewActivity. At exactly 100
 * progress it posts message 1 to the activity's handler, and each page title received replaces the
 * text in the title view.
 */
package com.obmero.babyshow.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class SquareWebViewChromeClient extends WebChromeClient {

	private SquareWebViewActivity activity;

	SquareWebViewChromeClient(SquareWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		if (100 == newProgress) {
			this.activity.handler.sendEmptyMessage(1);
		}
		super.onProgressChanged(view, newProgress);
	}
	
	@Override
	public final void onReceivedTitle(WebView view, String title) {
		// Each new title overwrites the view, so the last title reported for a page is the one
		// shown.
		this.activity.titleView.setText(title);
		super.onReceivedTitle(view, title);
	}

}
