/*
 * Opens MoreActivity for a result with request code 8. Any exception thrown while starting it is
 * caught and passed to DebugUtils.showMessage with the clicked view, instead of propagating.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.utils.DebugUtils;

final class MoreClickListener implements View.OnClickListener {
	private PersonalActivity activity;

	MoreClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		try {
			final Intent intent = new Intent();
			intent.setClass(activity, MoreActivity.class);
			activity.startActivityForResult(intent, 8);
		} catch (Exception e) {
			DebugUtils.showMessage(v, "", e);
		}
	}
}
