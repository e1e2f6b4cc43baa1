/*
 * Chrome client that tells the essay page's handler to switch to the loaded state once progress
 * reaches 100; lower progress values send no message.
 */
package com.obmero.babyshow.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class EssayProgressChromeClient extends WebChromeClient {
	
	private EssayHostPage page;
	
	EssayProgressChromeClient(EssayHostPage page) {
		this.page = page;
	}

	public final void onProgressChanged(WebView view, int newProgress) {
		if (100 == newProgress) {
			page.handler.sendEmptyMessage(EssayHostPage.WEBVIEW);
		}
		
		super.onProgressChanged(view, newProgress);
	}
}
