/*
 * Confirm handler for the new post's upload-network tip dialog. The Wi-Fi-only setting becomes
 * true exactly when the Wi-Fi radio button is checked, and false otherwise. The dialog is
 * dismissed only while the activity is still running. The post then goes out as the pending share
 * if one is set, otherwise as a saved new post.
 */
package com.obmero.babyshow.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

import com.obmero.babyshow.Config;

final class WifiTipSaveClickListener implements android.view.View.OnClickListener {
	private RadioButton wifiOnlyButton;
	private Dialog dialog;
	private PhotoChoiceClickListener owner;

	WifiTipSaveClickListener(final PhotoChoiceClickListener photoChoiceClickListener,
			final RadioButton wifi, final Dialog dialog) {
		owner = photoChoiceClickListener;
		wifiOnlyButton = wifi;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		if (wifiOnlyButton.isChecked()) {
			Config.setUploadOnlyInWifi(true);
		} else {
			Config.setUploadOnlyInWifi(false);
		}

		if (owner.activity != null && !owner.activity.isFinishing()) {
			dialog.dismiss();
		}

		if (owner.activity.pendingShare != null) {
			NewPostActivity.sharePost(owner.activity, owner.activity.pendingShare);
		} else {
			owner.activity.saveNewPost();
		}

	}
}
