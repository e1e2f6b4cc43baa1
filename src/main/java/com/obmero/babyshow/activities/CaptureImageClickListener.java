/*
 * Starts an image capture through the activity with the clicked view, then dismisses the dialog
 * this listener was built with.
 */
package com.obmero.babyshow.activities;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

final class CaptureImageClickListener implements OnClickListener {
	private CompleteUserInfoActivity activity;
	private final AlertDialog dialog;
	
	CaptureImageClickListener(CompleteUserInfoActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		activity.captureImage(v);
		dialog.dismiss();
	}
}
