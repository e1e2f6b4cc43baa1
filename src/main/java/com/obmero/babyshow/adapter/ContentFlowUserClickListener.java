/*
 * Opens the host page of the user behind a content-flow entry, unless that user is the signed-in
 * one. With no network connection it shows a short toast instead of opening the page.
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

final class ContentFlowUserClickListener implements View.OnClickListener {

	private int userId;

	private ContentFlowAdapter adapter;
	
	ContentFlowUserClickListener(ContentFlowAdapter adapter, int userId) {
		this.adapter = adapter;
		this.userId = userId;
	}

	@Override
	public final void onClick(View v) {
		// The int id is compared as text with Config.getUserId(). For example, id 42 matches only
		// the string "42", and a match makes the click do nothing.
		if (!StringUtils.equals(Config.getUserId(), String.valueOf(userId))) {
			if (NetworkType.NONE == NetworkUtils.getNetworkType()) {
				adapter.activity.sendToastMessage(
						adapter.activity
								.getString(R.string.Msg_Network_None),
						Toast.LENGTH_SHORT);
			} else {
				Intent intent = new Intent();
				intent.putExtra("UserId", userId);
				intent.setClass(adapter.activity, HostPageActivity.class);
				adapter.activity.startActivity(intent);
			}
		}
	}

}
