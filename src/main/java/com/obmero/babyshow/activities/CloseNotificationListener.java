/*
 * Click listener that finishes the NotificationV2Activity passed in and closes that screen; the
 * clicked view is not used.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class CloseNotificationListener implements View.OnClickListener {

	public CloseNotificationListener(NotificationV2Activity activity) {
		this.activity = activity;
	}

	private NotificationV2Activity activity;

	@Override
	public final void onClick(final View v) {
		activity.finish();
	}

}
