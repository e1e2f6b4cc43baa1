/*
 * Opens WebviewDetailActivity on the print photo intro address from RemoteConfig. The address is
 * passed under the "url" extra key, with no session id added.
 */
package com.obmero.babyshow.activities.detail;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.activities.WebviewDetailActivity;
import com.obmero.babyshow.remote.RemoteConfig;

final class PrintActivityIntroClickListener implements View.OnClickListener {

	private PrintActivity activity;

	PrintActivityIntroClickListener(PrintActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent nameIntent = new Intent();
		nameIntent.putExtra("url", RemoteConfig.getPrintPhotoIntro());
		nameIntent.setClass(activity, WebviewDetailActivity.class);
		activity.startActivity(nameIntent);
	}

}
