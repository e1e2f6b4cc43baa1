/*
 * Handler that switches the web detail screen between loading and ready. Message 100 shows the
 * loading view and hides the action button; message 101 does the reverse.
 */
package com.obmero.babyshow.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class WebviewDetailProgressHandler extends Handler {
	private WebviewDetailActivity activity;
	
	WebviewDetailProgressHandler(WebviewDetailActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// Messages are skipped if the handling thread has been interrupted.
		if (!Thread.currentThread().isInterrupted()) {
        	switch (msg.what)
            {
                case 100:
                	activity.loadingView.setVisibility(View.VISIBLE);
                	activity.actionButton.setVisibility(View.INVISIBLE);
                    break;
                case 101:
                	activity.loadingView.setVisibility(View.INVISIBLE);
                	activity.actionButton.setVisibility(View.VISIBLE);
                	break;
                // Other message codes change nothing. Every message still goes on to the base
                // Handler.
                default:
                    break;
            }
        }
        super.handleMessage(msg);
	}

}
