/*
 * Click handler that setPersonalVipIcon attaches to the personal VIP icon. It opens the VIP guide
 * page for its level in WebviewDetailActivity, or shows a short toast when no network is active.
 */
package com.obmero.babyshow.utils;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.Global;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.activities.WebviewDetailActivity;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.remote.RemoteService;

final class PersonalVipIconClickListener implements View.OnClickListener {
	private final int level;
	
	PersonalVipIconClickListener(int level) {
		this.level = level;
	}
	
	@Override
	public final void onClick(View v) {
		// Global.getContext() must be an AbstractActivity here, or the cast throws
		// ClassCastException.
		if (!NetworkUtils.hasConnection()) {
			((AbstractActivity) Global.getContext()).sendToastMessage(
					Global.getContext().getString(R.string.network_not_available_toast), Toast.LENGTH_SHORT);
		} else {
			Intent intent = new Intent();
			// The level's guide URL is passed through RemoteService.constructUrlWithSid and sent
			// as the "url" extra.
			intent.putExtra("url", RemoteService.constructUrlWithSid(RemoteConfig.getVipGuideUrl(level)));
			intent.setClass(Global.getContext(), WebviewDetailActivity.class);
			Global.getContext().startActivity(intent);
		}
	}
}
