/*
 * Check listener for the camera setting. Checking asks the activity for a confirm dialog instead
 * of saving the choice; unchecking saves false straight to Config.
 */
package com.obmero.babyshow.activities;

import android.widget.CompoundButton;

import com.obmero.babyshow.Config;

final class CameraSettingCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	private CameraSettingActivity activity;

	CameraSettingCheckListener(CameraSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// Config is not written here when checked; the true value is only set if the dialog is
			// confirmed.
			activity.showConfirmDialog();
		} else {
			Config.setUseMigeCamera(false);
		}
	}
}
