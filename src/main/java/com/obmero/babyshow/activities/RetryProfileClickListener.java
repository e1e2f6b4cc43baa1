/*
 * With a network connection, opens the member profile editor with true and id 0; without one, it
 * shows a short no-network toast instead.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.utils.NetworkUtils;

final class RetryProfileClickListener implements View.OnClickListener {
	
	RetryProfileClickListener(ProfileV2Activity activity) {
		this.activity = activity;
	}
	
	private ProfileV2Activity activity;

	@Override
	public final void onClick(View v) {
		if (!NetworkUtils.hasConnection()) {
			activity.sendToastMessage("网络不可用，请检查网络设置。", Toast.LENGTH_SHORT);
		} else {
			activity.openMemberProfile(true, 0);
		}
	}

}
