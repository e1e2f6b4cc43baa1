/*
 * For users without the device, opens the page from RemoteConfig.getFdqIntro in
 * WebviewDetailActivity. The URL is passed through constructUrlWithSid and sent as the "url"
 * extra, and then the chooser dialog is dismissed. It mirrors BoughtFdqClickListener, which opens
 * settings instead.
 */
package com.obmero.babyshow.activities;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.remote.RemoteService;

final class UnboughtFdqClickListener implements View.OnClickListener {
	private ChooseOperationClickListener chooser;
	private final Dialog dialog;

	UnboughtFdqClickListener(ChooseOperationClickListener chooser,
			Dialog dialog) {
		this.chooser = chooser;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent();
		intent.putExtra("url", RemoteService
				.constructUrlWithSid(RemoteConfig.getFdqIntro()));
		intent.setClass(chooser.activity, WebviewDetailActivity.class);
		chooser.activity.startActivity(intent);
		dialog.dismiss();
	}
}
