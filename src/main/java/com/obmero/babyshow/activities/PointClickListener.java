/*
 * Sends logged-out users to login and otherwise opens PointWebViewDetail. Unlike the coupon
 * listener, it passes no URL extra and clears no badge.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.activities.detail.PointWebViewDetail;

final class PointClickListener implements View.OnClickListener {
	private PersonalActivity activity;

	PointClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (!Config.isLogin()) {
			activity.goLoginActivity();
		} else {
			final Intent intent = new Intent();
			intent.setClass(activity, PointWebViewDetail.class);
			activity.startActivity(intent);
		}
	}

}
