/*
 * Starts WeiboWebViewActivity for a result with request code 1 and passes the authorization URL
 * and the share type's string form as extras; it is posted to the UI thread through runOnUiThread.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;

import com.obmero.babyshow.activities.share.WeiboWebViewActivity;
import com.obmero.babyshow.constants.ShareType;

final class OpenWebViewRunnable2 implements Runnable {

	OpenWebViewRunnable2(OAuthUrlThread thread, final String url, final ShareType shareType) {
		this.thread = thread;
		this.url = url;
		this.shareType = shareType;
	}
	
	private OAuthUrlThread thread;
	
	private final ShareType shareType;
	
	private final String url;
	
	@Override
	public final void run() {
		Intent webViewIntent = new Intent(thread.activity, WeiboWebViewActivity.class);
		webViewIntent.putExtra("url", url);
		// shareType must not be null, because toString is called on it.
		webViewIntent.putExtra("shareType", shareType.toString());
		thread.activity.startActivityForResult(webViewIntent, 1);
	}	
	
}
