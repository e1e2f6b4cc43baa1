/*
 * Opens FollowingActivity for a result with request code 2. Sibling listeners use 3, 4, 5 and 8,
 * so results from each screen stay distinguishable.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

final class FollowingClickListener3 implements View.OnClickListener {
	private PersonalActivity activity;

	FollowingClickListener3(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent();
		intent.setClass(activity, FollowingActivity.class);
		activity.startActivityForResult(intent, 2);
	}
}
