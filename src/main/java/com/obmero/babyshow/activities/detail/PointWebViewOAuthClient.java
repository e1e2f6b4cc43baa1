/*
 * Keeps every link inside the web view and watches each finished page. When a loaded address
 * carries both oauth_token and oauth_verifier, it ends the point screen with RESULT_OK and that
 * address as the result data.
 */
package com.obmero.babyshow.activities.detail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obmero.babyshow.utils.DebugUtils;

final class PointWebViewOAuthClient extends WebViewClient {

	private PointWebViewDetail detail;

	private PointWebViewOAuthClient(PointWebViewDetail detail) {
		this.detail = detail;
	}

	/**
	 * The byte argument is never read; this constructor only delegates to the private one.
	 */
	PointWebViewOAuthClient(PointWebViewDetail detail, byte b) {
		this(detail);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		DebugUtils.print("url", url);
		super.onPageFinished(view, url);
		// Both names must appear in the address. The whole parsed address, query included, becomes
		// the intent's data.
		if (url.contains("oauth_token") && url.contains("oauth_verifier")) {
			Intent intent = new Intent();
			intent.setData(Uri.parse(url));
			detail.setResult(Activity.RESULT_OK, intent);
			detail.finish();
		}
	}

}
