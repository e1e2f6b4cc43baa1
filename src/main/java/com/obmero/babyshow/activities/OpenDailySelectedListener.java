/*
 * Moves from a news screen to DailySelectedActivity, finishing the current screen and showing no
 * transition animation.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.utils.DebugUtils;

final class OpenDailySelectedListener implements View.OnClickListener {

	private NewsBaseActivity activity;

	public OpenDailySelectedListener(NewsBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		try {
			final Intent intent = new Intent();
			intent.setClass(activity, DailySelectedActivity.class);
			activity.startActivity(intent);

			activity.finish();
			activity.overridePendingTransition(0, 0);
		} catch (final Exception e) {
			// Exceptions from starting or finishing are passed to DebugUtils.showMessage rather
			// than thrown.
			DebugUtils.showMessage(v, "", e);
		}
	}

}
