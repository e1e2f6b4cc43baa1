/*
 * Handler tied to NewPostActivity: message 1 shows a volume level taken from arg1, and other
 * messages are ignored.
 */
package com.obmero.babyshow.activities;

import android.os.Handler;
import android.os.Message;

final class PostHandler extends Handler {

	public PostHandler(NewPostActivity activity) {
		this.activity = activity;
	}

	private NewPostActivity activity;

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
			// record progress update
			case 1:
				// This falls through into default, which only breaks.
				NewPostActivity.showVolumeLevel(activity, msg.arg1);
			default:
				break;
		}
	}
}
