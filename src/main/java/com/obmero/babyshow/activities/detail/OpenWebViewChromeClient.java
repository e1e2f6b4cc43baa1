/*
 * Tells the open web view activity that its page has finished loading. When progress reaches 100,
 * it posts WEBVIEW to the activity's progressHandler.
 */
package com.obmero.babyshow.activities.detail;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class OpenWebViewChromeClient extends WebChromeClient {

	private OpenWebViewActivity activity;

	OpenWebViewChromeClient(OpenWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (100 == newProgress) {
			activity.progressHandler.sendEmptyMessage(OpenWebViewActivity.WEBVIEW);
		}
		super.onProgressChanged(view, newProgress);
	}

}
