/*
 * Positive-button handler for the camera confirm dialog. It closes the dialog and saves true for
 * the camera setting in Config.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

import com.obmero.babyshow.Config;

final class MigeCameraConfirmListener implements android.content.DialogInterface.OnClickListener {

	MigeCameraConfirmListener() {
		super();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Config.setUseMigeCamera(true);
	}
}
