/*
 * Without a network connection, shows the no_network toast. Otherwise it opens the VIP guide for
 * the profile's VIP level in WebviewDetailActivity, with the URL passed through
 * constructUrlWithSid. VipGuideDefaultClickListener opens the level 0 guide without these checks.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.NetworkUtils;

final class VipGuideClickListener2 implements View.OnClickListener {
	private PersonalActivity activity;

	VipGuideClickListener2(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (!NetworkUtils.hasConnection()) {
			activity.sendToastMessage(activity.getString(R.string.no_network),
					Toast.LENGTH_SHORT);
		} else {
			final Intent intent = new Intent();
			// activity.userProfile must be loaded here, because its VIP level selects the guide
			// URL.
			intent.putExtra("url", RemoteService
					.constructUrlWithSid(RemoteConfig
							.getVipGuideUrl(activity.userProfile.getVipLevel())));
			intent.setClass(activity, WebviewDetailActivity.class);
			activity.startActivity(intent);
		}
	}
}
