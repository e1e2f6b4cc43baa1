/*
 * Confirm handler for the forum post's network tip dialog. It sets Wi-Fi-only uploads to true
 * exactly when the stored radio button is checked, and false otherwise. It dismisses the dialog
 * only while the activity is still running, then submits the forum post through the owning send
 * listener.
 */
package com.obmero.babyshow.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

import com.obmero.babyshow.Config;

final class WifiTipConfirmClickListener implements android.view.View.OnClickListener {
	private final Dialog dialog;
	private final RadioButton wifiOnlyButton;
	private NewForumPostSendClickListener owner;

	WifiTipConfirmClickListener(
			final NewForumPostSendClickListener newForumPostSendClickListener,
			final RadioButton mobileAndWifiButton, final Dialog dialog) {
		owner = newForumPostSendClickListener;
		wifiOnlyButton = mobileAndWifiButton;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		if (wifiOnlyButton.isChecked()) {
			Config.setUploadOnlyInWifi(true);
		} else {
			Config.setUploadOnlyInWifi(false);
		}

		if (owner.post != null && !owner.post.isFinishing()) {
			dialog.dismiss();
		}

		owner.post.submitPost();
	}

}
