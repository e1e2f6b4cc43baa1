/*
 * WebViewClient for the editor host page's OAuth flow: it keeps every navigation inside the
 * WebView, and once a finished page's URL carries both oauth_token and oauth_verifier it returns
 * that URL to the caller as result data and closes the activity.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obmero.babyshow.utils.DebugUtils;

final class EditorOAuthWebClient extends WebViewClient {

	private EditorHostPageActivity activity;
	
	private EditorOAuthWebClient(EditorHostPageActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this constructor just delegates to the private one.
	 */
	EditorOAuthWebClient(EditorHostPageActivity activity, byte ignored) {
		this(activity);
	}

	/**
	 * Loads each requested URL in the same WebView and returns true, so the system does not hand
	 * the URL to another app.
	 */
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	public final void onPageFinished(WebView view, String url) {
		DebugUtils.print("url", url);
		super.onPageFinished(view, url);
		if (url.contains("oauth_token") && url.contains("oauth_verifier")) {
			Intent intent = new Intent();
			intent.setData(Uri.parse(url));
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
