/*
 * Negative-button handler for CameraSettingActivity's confirm dialog. It closes the dialog and
 * unchecks migeCameraBox.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class CameraSettingCancelListener implements android.content.DialogInterface.OnClickListener {

	private CameraSettingActivity activity;
	
	CameraSettingCancelListener(CameraSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Unchecking the box lets any check listener on it react to the change back to false.
		activity.migeCameraBox.setChecked(false);
	}
}
