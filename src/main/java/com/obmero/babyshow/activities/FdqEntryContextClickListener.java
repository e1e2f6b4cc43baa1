/*
 * Each click starts FdqSettingActivity with an explicit intent from the personal screen held since
 * construction; the intent carries no extras and no result comes back.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

/**
 * Opens the anti-loss device settings from the device panel.
 */
final class FdqEntryContextClickListener implements View.OnClickListener {
	private PersonalActivity activity;

	FdqEntryContextClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent();
		intent.setClass(activity, FdqSettingActivity.class);
		activity.startActivity(intent);
	}
}
