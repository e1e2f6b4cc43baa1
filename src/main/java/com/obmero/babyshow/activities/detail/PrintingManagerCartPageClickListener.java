/*
 * Opens the print cart page in WebviewDetailActivity. The address gets a session id from
 * constructUrlWithSid and is passed as the "url" extra.
 */
package com.obmero.babyshow.activities.detail;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.WebviewDetailActivity;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.NetworkUtils;

final class PrintingManagerCartPageClickListener implements View.OnClickListener {

	private PrintingManagerActivity activity;

	PrintingManagerCartPageClickListener(PrintingManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With no connection it shows a short toast and opens nothing.
		if (!NetworkUtils.hasConnection()) {
			activity.sendToastMessage(activity.getString(R.string.activity_internet_unused), Toast.LENGTH_SHORT);
		} else {
			Intent nameIntent = new Intent();
			// The cart address is fixed here, whereas the intro and shopping bag addresses come
			// from RemoteConfig.
			nameIntent.putExtra("url", RemoteService.constructUrlWithSid("http://m.photoprint.example/cart"));
			nameIntent.setClass(activity, WebviewDetailActivity.class);
			activity.startActivity(nameIntent);
		}
	}

}
