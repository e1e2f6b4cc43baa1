/*
 * Sends logged-out users to login. Otherwise it hides subjectCountText if it is visible and opens
 * PrivateMsgV2Activity. It has the same shape as NotificationClickListener, with a different badge
 * and screen.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.Config;

final class PrivateMsgClickListener2 implements View.OnClickListener {
	private PersonalActivity activity;

	PrivateMsgClickListener2(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (!Config.isLogin()) {
			activity.goLoginActivity();
		} else {
			if (activity.subjectCountText.getVisibility() == View.VISIBLE)
				activity.subjectCountText.setVisibility(View.INVISIBLE);
			final Intent intent = new Intent();
			intent.setClass(activity, PrivateMsgV2Activity.class);
			activity.startActivity(intent);
		}
	}
}
