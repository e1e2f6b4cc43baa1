/*
 * Cycles the V2 camera's flash mode through off, auto and on, one step per click. Each click
 * writes the mode into the activity's shared camera parameters, applies them to the camera and
 * swaps the button icon.
 */
package com.obmero.babyshow.activities;

import android.hardware.Camera;
import android.view.View;

import com.obmero.babyshow.R;

final class FlashToggleListener implements View.OnClickListener
{
	private TakePhotoV2Activity activity;
	
	/** 闪光灯的状态 */
	private int flashIndex;
	
	/** 闪光灯模式总数 */
	private int flashModeCount;
	
	/** 闪光灯模式：关闭、自动、打开 */
	private final String[] flashModes;
	/**
	 * Icons match flashModes by index, so both arrays must keep the same order and have
	 * flashModeCount entries.
	 */
	private final int[] flashIcons;
	
	FlashToggleListener(TakePhotoV2Activity activity)
	{
		this.activity = activity;
		
		flashIndex = 0;
		flashModeCount = 3;
		flashModes = new String[] { Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_AUTO,
				Camera.Parameters.FLASH_MODE_ON };
		flashIcons = new int[] { R.drawable.ic_flash_off, R.drawable.ic_flash_auto,
				R.drawable.ic_flash_on };
	}

	@Override
	public final void onClick(View v)
	{
		// flashIndex starts at 0 (off), so the first click selects auto (1); after on (2) the
		// modulo wraps back to 0.
		flashIndex += 1;
		flashIndex %= flashModeCount;
		TakePhotoV2Activity.getCameraParams().setFlashMode(flashModes[flashIndex]);
		// The new mode takes effect only once the changed parameters are set on the camera.
		activity.camera.setParameters(TakePhotoV2Activity.getCameraParams());
		activity.flashButton.setImageResource(flashIcons[flashIndex]);
	}
	
}
