/*
 * Starts the stop-alarm service action. It immediately switches the middle icon to fdq_manual_off
 * and the subtitle to enable_fdq_again, the manual-off look DeviceStateReceiver also sets, without
 * waiting for any reply.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.R;

final class StopAlarmClickListener implements View.OnClickListener {
	private PersonalActivity activity;

	StopAlarmClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent serviceIntent = new Intent(
				"com.obmero.stopalarm");
		activity.startService(serviceIntent);
		activity.fdqIconMiddle
				.setImageResource(R.drawable.fdq_manual_off);
		activity.fdqSubtitleText
				.setText(R.string.enable_fdq_again);
	}
}
