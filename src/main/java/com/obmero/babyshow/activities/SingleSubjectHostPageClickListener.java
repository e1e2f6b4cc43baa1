/*
 * Opens HostPageActivity for the user id fixed at construction. When NetworkUtils reports no
 * network, it shows only the network_error toast instead.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.constants.NetworkType;
import com.obmero.babyshow.utils.NetworkUtils;

final class SingleSubjectHostPageClickListener implements View.OnClickListener {

	private SingleSubjectActivity activity;
	private int userId;

	SingleSubjectHostPageClickListener(SingleSubjectActivity activity, int userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public final void onClick(View v) {
		// Only NetworkType.NONE blocks the page here, so any other reported network type lets
		// HostPageActivity open.
		if (NetworkType.NONE == NetworkUtils.getNetworkType()) {
			this.activity.sendToastMessage(activity.getString(R.string.network_error),
					Toast.LENGTH_SHORT);
		} else {
			Intent hostPageIntent = new Intent();
			// The key is "UserId" with a capital U, unlike the "subjectId" keys used elsewhere,
			// and the receiver must match it exactly.
			hostPageIntent.putExtra("UserId", this.userId);
			hostPageIntent.setClass(this.activity, HostPageActivity.class);
			this.activity.startActivity(hostPageIntent);
		}
	}

}
