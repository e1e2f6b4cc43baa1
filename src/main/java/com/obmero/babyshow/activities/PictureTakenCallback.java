/*
 * Receives the captured bytes on V2. It redraws the focus view, saves the bytes in a SavePhotoTask
 * and posts afterPictureRunnable 600 ms later. That delay does not wait for the save to finish.
 */
package com.obmero.babyshow.activities;

import android.hardware.Camera;

final class PictureTakenCallback implements Camera.PictureCallback
{
	TakePhotoV2Activity activity;
	
	PictureTakenCallback(TakePhotoV2Activity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onPictureTaken(byte[] data, Camera camera)
	{
		activity.updateFocusView();
		
		new SavePhotoTask(this, data).execute();
		
		activity.uiHandler.postDelayed(activity.afterPictureRunnable, 600);
	}
}
