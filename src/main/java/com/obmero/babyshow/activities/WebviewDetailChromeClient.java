/*
 * WebChromeClient for the web detail screen. It sends message 101 to the activity's handler when
 * loading reaches 100, and puts page titles into the title view.
 */
package com.obmero.babyshow.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebviewDetailChromeClient extends WebChromeClient {
	private WebviewDetailActivity activity;
	
	WebviewDetailChromeClient(WebviewDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		// Lower progress values are ignored. WebviewDetailProgressHandler handles 101 by hiding
		// the loading view and showing the action button.
		if (100 == newProgress) {
			activity.handler.sendEmptyMessage(101);
        }
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public final void onReceivedTitle(WebView view, String title) {
		activity.titleView.setText(title);
		super.onReceivedTitle(view, title);
	}

	
	
}
