/*
 * Switches the square web page between loading and loaded states on the handler's thread. Message
 * 0 shows the progress view and hides the action button, message 1 does the reverse, and other
 * codes change nothing.
 */
package com.obmero.babyshow.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class SquareWebViewHandler extends Handler {

	private SquareWebViewActivity activity;

	SquareWebViewHandler(SquareWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// An interrupted handling thread skips the switch, but the message still reaches the base
		// Handler.
		if (!Thread.currentThread().isInterrupted()) {
			switch (msg.what) {
			case 0:
				this.activity.progressView.setVisibility(View.VISIBLE);
				this.activity.actionButton.setVisibility(View.INVISIBLE);
				break;
			case 1:
				this.activity.progressView.setVisibility(View.INVISIBLE);
				this.activity.actionButton.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
		super.handleMessage(msg);
	}

}
