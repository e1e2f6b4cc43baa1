/*
 * WebViewClient for the essay page's OAuth flow: every navigation stays in the WebView, and a
 * finished page whose URL holds the OAuth markers ends the page with that URL as its result.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obmero.babyshow.utils.DebugUtils;

final class EssayOAuthWebClient extends WebViewClient {

	private EssayHostPage page;
	
	private EssayOAuthWebClient(EssayHostPage page) {
		this.page = page;
	}

	/**
	 * The byte argument is ignored; this constructor delegates to the private one.
	 */
	EssayOAuthWebClient(EssayHostPage page, byte ignored) {
		this(page);
	}

	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	public final void onPageFinished(WebView view, String url) {
		DebugUtils.print("url", url);
		super.onPageFinished(view, url);
		// Both markers must appear; the full URL, parsed into a Uri, becomes the Intent data
		// passed back with RESULT_OK before the page finishes.
		if (url.contains("oauth_token") && url.contains("oauth_verifier")) {
			Intent intent = new Intent();
			intent.setData(Uri.parse(url));
			page.setResult(Activity.RESULT_OK, intent);
			page.finish();
		}
	}
}
