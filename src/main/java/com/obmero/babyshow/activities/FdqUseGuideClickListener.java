/*
 * Opens the fdq usage guide page in WebviewDetailActivity. The URL comes from RemoteConfig, passes
 * through RemoteService.constructUrlWithSid and travels in the "url" extra. No login or network
 * check is made first.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.remote.RemoteService;

final class FdqUseGuideClickListener implements View.OnClickListener {
	private PersonalActivity activity;

	FdqUseGuideClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent();
		intent.putExtra("url", RemoteService.constructUrlWithSid(RemoteConfig
				.getFdqUseGuide()));
		intent.setClass(activity, WebviewDetailActivity.class);
		activity.startActivity(intent);
	}
}
