/*
 * Starts a service with the link action. Unlike the alarm listeners, it makes no connection check
 * and gives no feedback.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

final class LinkDeviceClickListener implements View.OnClickListener {
	private PersonalActivity activity;

	LinkDeviceClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent serviceIntent = new Intent("com.android.eureka.MIGEBABY_LINK");
		activity.startService(serviceIntent);
	}
}
