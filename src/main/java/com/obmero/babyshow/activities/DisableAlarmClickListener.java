/*
 * When Config reports the device connected, starts the alarm-off service action and points the
 * left icon at fdqIconClickListener. Otherwise it shows a short toast and changes nothing.
 * EnableAlarmClickListener does the reverse swap.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.Config;

final class DisableAlarmClickListener implements View.OnClickListener {
	private PersonalActivity activity;

	DisableAlarmClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (Config.isFdqConnected()) {
			final Intent serviceIntent = new Intent(
					"com.android.eureka.MIGEBABY_ALARMOFF");
			activity.startService(serviceIntent);
			activity.fdqIconLeft
					.setOnClickListener(activity.fdqIconClickListener);
		} else {
			final Toast toast = Toast.makeText(activity, "您尚未连接防丢器",
					Toast.LENGTH_SHORT);
			toast.show();
		}
	}
}
