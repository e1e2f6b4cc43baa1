/*
 * Handles the save action of a new post. Empty content is rejected with a toast, and any playing
 * audio is stopped first. While Config asks for the upload-network tip, a dialog preselects the
 * saved Wi-Fi setting and leaves the save to WifiTipSaveClickListener or
 * WifiTipCancelDialogListener. Without the tip, a pending share is sent if set, and otherwise the
 * new post is saved.
 */
package com.obmero.babyshow.activities;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;

final class PhotoChoiceClickListener implements View.OnClickListener {

	/**
	 * Package-private so the tip dialog listeners can reach the activity through this listener.
	 */
	final NewPostActivity activity;

	PhotoChoiceClickListener(final NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public final void onClick(final View v) {
		if (activity.isContentEmpty()) {

			activity.sendToastMessage("输入文字不能为空", Toast.LENGTH_SHORT);
			return;
		}

		activity.stopIfPlaying();

		if (Config.isNeedSettingTip()) {
			final View contentView = LayoutInflater.from(activity).inflate(
					R.layout.wifi_tip, null);
			final Dialog dialog = new Dialog(activity, R.style.dialog);
			final RadioButton wifi = (RadioButton) contentView
					.findViewById(R.id.rb_wifi_only);
			final RadioButton mobile = (RadioButton) contentView
					.findViewById(R.id.rb_mobile_and_wifi);

			if (Config.isUploadOnlyInWifi()) {
				wifi.setChecked(true);
			} else {
				mobile.setChecked(true);
			}

			dialog.setContentView(contentView);
			if (activity != null && !activity.isFinishing()) {
				dialog.show();
			}

			// The tip flag is cleared as soon as the dialog is shown, so the tip appears at most
			// once even if the user cancels it.
			Config.setNeedSettingTip(false);

			contentView.findViewById(R.id.iv_confirm_button)
					.setOnClickListener(
							new WifiTipSaveClickListener(PhotoChoiceClickListener.this,
									wifi, dialog));
			dialog.setOnCancelListener(new WifiTipCancelDialogListener(PhotoChoiceClickListener.this));
		} else {
			if (activity.pendingShare != null) {
				NewPostActivity.sharePost(activity, activity.pendingShare);
			} else {
				activity.saveNewPost();
			}
		}
	}
};
