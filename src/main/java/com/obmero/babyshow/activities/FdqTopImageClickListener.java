package com.obmero.babyshow.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.remote.RemoteService;

/**
 * The top image of the device panel opens the device's intro page in the web view.
 */
final class FdqTopImageClickListener implements View.OnClickListener {

	@Override
	public final void onClick(final View v) {
		final Context context = v.getContext();
		final Intent intent = new Intent();
		intent.putExtra("url", RemoteService.constructUrlWithSid(RemoteConfig
				.getFdqIntro()));
		intent.setClass(context, WebviewDetailActivity.class);
		context.startActivity(intent);
	}
}
