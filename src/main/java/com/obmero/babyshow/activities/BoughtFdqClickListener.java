/*
 * Handles the dialog button for users who already own the device. It opens FdqSettingActivity
 * through the chooser's activity and then dismisses the dialog that the chooser built.
 */
package com.obmero.babyshow.activities;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class BoughtFdqClickListener implements View.OnClickListener {
	private ChooseOperationClickListener chooser;
	private final Dialog dialog;

	BoughtFdqClickListener(ChooseOperationClickListener chooser,
			Dialog dialog) {
		this.chooser = chooser;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent();
		intent.setClass(chooser.activity, FdqSettingActivity.class);
		chooser.activity.startActivity(intent);
		// Dismissing after the launch closes the chooser dialog, so it is gone when the user comes
		// back.
		dialog.dismiss();
	}
}
