/*
 * Tells the point web view screen that its page has loaded. At progress 100 it posts WEBVIEW to
 * the screen's progressHandler.
 */
package com.obmero.babyshow.activities.detail;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class PointWebViewChromeClient extends WebChromeClient {

	private PointWebViewDetail detail;

	PointWebViewChromeClient(PointWebViewDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (100 == newProgress) {
			detail.progressHandler.sendEmptyMessage(PointWebViewDetail.WEBVIEW);
		}
		super.onProgressChanged(view, newProgress);
	}

}
