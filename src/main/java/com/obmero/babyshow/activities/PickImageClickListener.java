/*
 * Starts the activity's photo pick, then dismisses the dialog it was given. It mirrors
 * CaptureImageClickListener, which starts a capture instead.
 */
package com.obmero.babyshow.activities;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

final class PickImageClickListener implements OnClickListener {
	private CompleteUserInfoActivity activity;
	private final AlertDialog dialog;
	
	PickImageClickListener(CompleteUserInfoActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		activity.startPhotoPick();
		dialog.dismiss();
	}
}
