/*
 * Without a network connection, shows the no_network toast. Otherwise it opens
 * PrivacySettingActivity with the follow rule from activity.userProfile under the "followRule"
 * extra.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.NetworkUtils;

final class PrivacySettingClickListener implements View.OnClickListener {
	private PersonalActivity activity;

	PrivacySettingClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (!NetworkUtils.hasConnection()) {
			activity.sendToastMessage(activity.getString(R.string.no_network),
					Toast.LENGTH_SHORT);
		} else {
			// userProfile is dereferenced directly, so it must be loaded before this click.
			final int followRule = activity.userProfile.getFollowRule();
			final Intent intent = new Intent();
			intent.putExtra("followRule", followRule);
			intent.setClass(activity, PrivacySettingActivity.class);
			activity.startActivity(intent);
		}
	}
}
