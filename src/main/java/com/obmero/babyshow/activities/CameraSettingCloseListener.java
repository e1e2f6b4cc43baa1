/*
 * Click listener that closes CameraSettingActivity by calling finish on it.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class CameraSettingCloseListener implements View.OnClickListener {
	
	private CameraSettingActivity activity;

	CameraSettingCloseListener(CameraSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
