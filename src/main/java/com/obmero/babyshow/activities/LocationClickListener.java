/*
 * Opens the location picker for a new post, but first refuses while recording (state 257) or when
 * there is no network, and tells the user why in a toast.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.ToastUtils;

final class LocationClickListener implements View.OnClickListener {

	private NewPostActivity activity;

	public LocationClickListener(NewPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// 257: currently recording
		if (activity.recordState == 257) {

			activity.sendToastMessage("当前正在录音，不能切换哦", Toast.LENGTH_SHORT);

			return;
		}

		if (!NetworkUtils.hasConnection()) {
			ToastUtils.show("无可用网络, 无法获取具体地理位置");
			return;
		}

		activity.openLocationPicker();
	}

}
