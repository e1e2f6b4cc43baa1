/*
 * Opens FollowerActivity for a result with request code 3. The sibling listeners use 2, 4, 5 and
 * 8, so each launched screen returns under its own code.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

final class FollowerClickListener3 implements View.OnClickListener {
	private PersonalActivity activity;

	FollowerClickListener3(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent();
		intent.setClass(activity, FollowerActivity.class);
		activity.startActivityForResult(intent, 3);
	}
}
