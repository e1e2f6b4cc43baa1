/*
 * Cycles the camera flash through off, auto and on with each click, applying the mode to the
 * activity's camera and changing the flash button's icon to match.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.R;

/**
 * 切换闪光灯类型监听器.
 */
final class FlashToggleListener2 implements View.OnClickListener {
	private TakePhotoV3Activity activity;
	/**
	 * Parallel arrays: index i gives both a flash mode string and its icon, so the two orders must
	 * match.
	 */
	private final String[] flashModes;
	private final int[] flashIcons;
	private int flashModeCount;
	private int flashIndex;
	
	FlashToggleListener2(TakePhotoV3Activity activity) {
		this.activity = activity;
		this.flashIndex = 0;
		this.flashModeCount = 3;
		flashModes = new String[] {"off", "auto", "on"};
		flashIcons = new int[] {R.drawable.ic_viewfinder_flash_off, R.drawable.ic_viewfinder_flash_auto, R.drawable.ic_viewfinder_flash_on};
	}
	
	@Override
	public void onClick(View v) {
		// 改变闪光灯状态
		flashIndex++;
		// Wraps around, e.g. from index 2 (on) the next click gives 3 % 3 = 0 (off).
		flashIndex %= flashModeCount;
		activity.cameraParameters.setFlashMode(flashModes[flashIndex]);
		// Changed parameters take effect only once they are set back on the camera.
		activity.camera.setParameters(activity.cameraParameters);
		// 改变闪光灯图标
		activity.flashButton.setImageResource(flashIcons[flashIndex]);
	}

}
