/*
 * Opens MigeSubjectActivity with the essay URL from RemoteService as its "url" extra, then closes
 * the current news screen with no transition animation, but only when the user is logged in.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.DebugUtils;

final class OpenMomsEssayListener implements View.OnClickListener {

	public OpenMomsEssayListener(NewsBaseActivity activity) {
		this.activity = activity;
	}

	private NewsBaseActivity activity;

	@Override
	public final void onClick(final View v) {

		try {

			// When the user is not logged in, the click does nothing.
			if (Config.isLogin()) {
				final Intent intent = new Intent();
				intent.putExtra("url", RemoteService.getMomsEssayUrl());
				intent.setClass(activity, MigeSubjectActivity.class);
				activity.startActivity(intent);

				activity.finish();
				activity.overridePendingTransition(0, 0);

			}
		} catch (final Exception e) {
			// Exceptions are passed to DebugUtils.showMessage rather than thrown.
			DebugUtils.showMessage(v, "", e);
		}

	}

}
