/*
 * Opens the VIP guide for level 0 in WebviewDetailActivity, so it needs no loaded profile. It
 * makes no network check, unlike VipGuideClickListener2.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.remote.RemoteService;

final class VipGuideDefaultClickListener implements View.OnClickListener {
	private PersonalActivity activity;

	VipGuideDefaultClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent();
		intent.putExtra("url", RemoteService.constructUrlWithSid(RemoteConfig
				.getVipGuideUrl(0)));
		intent.setClass(activity, WebviewDetailActivity.class);
		activity.startActivity(intent);
	}
}
