/*
 * Shows the activity's progress view on a PROGRESS message and hides it on WEBVIEW.
 * OpenWebViewChromeClient posts WEBVIEW once loading reaches full progress.
 */
package com.obmero.babyshow.activities.detail;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class OpenWebViewHandler extends Handler {

	private OpenWebViewActivity activity;

	OpenWebViewHandler(OpenWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages are dropped while the handling thread is interrupted, and unknown codes change
		// nothing.
		if (!Thread.currentThread().isInterrupted()) {
			switch (msg.what) {
			case OpenWebViewActivity.PROGRESS:
				activity.progressView.setVisibility(View.VISIBLE);
				break;
			case OpenWebViewActivity.WEBVIEW:
				activity.progressView.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
			}
		}
		super.handleMessage(msg);
	}

}
