/*
 * Tells the web view detail activity that its page has finished loading. When progress reaches
 * 100, it posts an empty WEBVIEW message to the activity's handler.
 */
package com.obmero.babyshow.activities.detail;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ActWebViewChromeClient extends WebChromeClient {

	private ActWebViewDetailActivity activity;

	ActWebViewChromeClient(ActWebViewDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (100 == newProgress) {
			activity.handler.sendEmptyMessage(ActWebViewDetailActivity.WEBVIEW);
		}
		super.onProgressChanged(view, newProgress);
	}

}
