/*
 * Counterpart of DisableAlarmClickListener. If the device is connected, it starts the alarm-on
 * service action and rebinds the left icon to profileClickListener. Otherwise it shows a short
 * toast and leaves the listener unchanged.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.Config;

final class EnableAlarmClickListener implements View.OnClickListener {
	private PersonalActivity activity;

	EnableAlarmClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (Config.isFdqConnected()) {
			final Intent serviceIntent = new Intent(
					"com.android.eureka.MIGEBABY_ALARMON");
			activity.startService(serviceIntent);
			activity.fdqIconLeft
					.setOnClickListener(activity.profileClickListener);
		} else {
			final Toast toast = Toast.makeText(activity, "您尚未连接防丢器",
					Toast.LENGTH_SHORT);
			toast.show();
		}
	}
}
