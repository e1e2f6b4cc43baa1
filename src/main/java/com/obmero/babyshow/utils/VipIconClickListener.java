/*
 * Click handler that setVipIcon attaches. With an active network it opens the VIP guide page for
 * its level in WebviewDetailActivity, and otherwise it toasts that the network is unavailable.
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

final class VipIconClickListener implements View.OnClickListener {
	private final int level;
	
	VipIconClickListener(int level) {
		this.level = level;
	}
	
	@Override
	public final void onClick(View v) {
		// Global.getContext() must be an AbstractActivity, because the toast is sent through a
		// cast.
		if (!NetworkUtils.hasConnection()) {
			((AbstractActivity) Global.getContext()).sendToastMessage(
					Global.getContext().getString(R.string.network_not_available_toast), Toast.LENGTH_SHORT);
		} else {
			Intent intent = new Intent();
			intent.putExtra("url", RemoteService.constructUrlWithSid(RemoteConfig.getVipGuideUrl(level)));
			intent.setClass(Global.getContext(), WebviewDetailActivity.class);
			Global.getContext().startActivity(intent);
		}
	}
}
