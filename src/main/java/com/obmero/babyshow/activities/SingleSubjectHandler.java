/*
 * Toggles the subject page's progress view on the handler's thread: message 0 makes it visible,
 * message 1 makes it invisible, and any other code changes nothing.
 */
package com.obmero.babyshow.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class SingleSubjectHandler extends Handler {

	private SingleSubjectActivity activity;

	SingleSubjectHandler(SingleSubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// When the handling thread is interrupted, the visibility change is skipped, yet the
		// message still reaches the base Handler.
		if (!Thread.currentThread().isInterrupted()) {
			switch (msg.what) {
			case 0:
				activity.progressView.setVisibility(View.VISIBLE);
				break;
			case 1:
				activity.progressView.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
			}
		}
		super.handleMessage(msg);
	}

}
