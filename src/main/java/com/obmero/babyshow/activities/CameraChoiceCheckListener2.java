/*
 * Checkbox handler that stores the inverse of the checked state as the camera-choice flag. A
 * checked box makes Config.isNeedShowCameraChoice return false, so the camera choice is skipped
 * later.
 */
package com.obmero.babyshow.activities;

import android.widget.CompoundButton;

import com.obmero.babyshow.Config;

final class CameraChoiceCheckListener2 implements CompoundButton.OnCheckedChangeListener {

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		if (isChecked) {
			Config.setNeedShowCameraChoice(false);
		} else {
			Config.setNeedShowCameraChoice(true);
		}
	}

}
