/*
 * Sends a logged-out user to the login screen. Otherwise it hides the extra count badge and opens
 * the coupon page in WebviewDetailActivity, with the URL passed through
 * RemoteService.constructUrlWithSid.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.remote.RemoteService;

final class CouponClickListener implements View.OnClickListener {
	private PersonalActivity activity;

	CouponClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (!Config.isLogin()) {
			activity.goLoginActivity();
		} else {
			// The badge is set INVISIBLE rather than GONE, so it keeps its layout space.
			if (activity.extraCountText.getVisibility() == View.VISIBLE)
				activity.extraCountText.setVisibility(View.INVISIBLE);
			final Intent intent = new Intent();
			intent.putExtra("url", RemoteService
					.constructUrlWithSid("http://m.shop.example/coupon"));
			intent.setClass(activity, WebviewDetailActivity.class);
			activity.startActivity(intent);
		}
	}
}
