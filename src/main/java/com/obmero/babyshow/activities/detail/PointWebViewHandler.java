/*
 * Swaps the point screen's progress view and reload button. PROGRESS shows the progress view and
 * hides reload, and WEBVIEW does the reverse.
 */
package com.obmero.babyshow.activities.detail;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class PointWebViewHandler extends Handler {

	private PointWebViewDetail detail;

	PointWebViewHandler(PointWebViewDetail detail) {
		this.detail = detail;
	}

	@Override
	public void handleMessage(Message msg) {
		// Nothing changes while the thread is interrupted. INVISIBLE keeps each view's layout
		// space, so the swap does not shift the layout.
		if (!Thread.currentThread().isInterrupted()) {
			switch (msg.what) {
			case PointWebViewDetail.PROGRESS:
				detail.progressView.setVisibility(View.VISIBLE);
				detail.reloadButton.setVisibility(View.INVISIBLE);
				break;
			case PointWebViewDetail.WEBVIEW:
				detail.progressView.setVisibility(View.INVISIBLE);
				detail.reloadButton.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
		super.handleMessage(msg);
	}

}
