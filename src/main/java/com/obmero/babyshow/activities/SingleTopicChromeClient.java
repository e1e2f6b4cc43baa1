/*
 * Watches page-load progress in the topic WebView and, at exactly 100, posts message 1 to the
 * activity's handler, which SingleTopicHandler treats as the loaded state.
 */
package com.obmero.babyshow.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class SingleTopicChromeClient extends WebChromeClient {

	private SingleTopicActivity activity;

	SingleTopicChromeClient(SingleTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		if (100 == newProgress) {
			this.activity.handler.sendEmptyMessage(1);
		}
		super.onProgressChanged(view, newProgress);
	}

}
