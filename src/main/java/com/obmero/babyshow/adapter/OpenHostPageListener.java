/*
 * Opens the host page of the user whose id the listener was built with. It does nothing for the id
 * held in Config and shows a toast when there is no network.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.HostPageActivity;
import com.obmero.babyshow.constants.NetworkType;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

final class OpenHostPageListener implements View.OnClickListener {
	private int userId;
	private DailySelectedPostAdapter adapter;

	OpenHostPageListener(DailySelectedPostAdapter adapter, int userId) {
		this.adapter = adapter;
		this.userId = userId;
	}

	@Override
	public void onClick(View view) {
		// skip the current user's own page
		if (StringUtils.equals(Config.getUserId(), String.valueOf(userId))) {
			return;
		}
		if (NetworkType.NONE == NetworkUtils.getNetworkType()) {
			// With no network the toast shows the network_unavailable string and nothing opens.
			adapter.activity.sendToastMessage(adapter.activity.getString(R.string.network_unavailable),
					Toast.LENGTH_SHORT);
		} else {
			Intent intent = new Intent();
			// The extra key is "UserId" with a capital U, unlike the postId keys used elsewhere.
			intent.putExtra("UserId", userId);
			intent.setClass(adapter.activity, HostPageActivity.class);
			adapter.activity.startActivity(intent);
		}
	}
}
