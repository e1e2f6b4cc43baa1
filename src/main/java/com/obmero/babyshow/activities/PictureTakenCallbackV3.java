/*
 * Receives the captured bytes on V3. It redraws focus, marks a picture taken and saves on a new
 * SavePhotoThread. Unless the activity is finishing, it posts afterPictureRunnable at once, so
 * that runnable runs while the save is still in progress.
 */
package com.obmero.babyshow.activities;

import android.hardware.Camera;

final class PictureTakenCallbackV3 implements Camera.PictureCallback
{
	TakePhotoV3Activity activity;
	
	PictureTakenCallbackV3(TakePhotoV3Activity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onPictureTaken(byte[] data, Camera camera)
	{
		activity.updateFocusView();
		
		TakePhotoV3Activity.markPictureTaken();
		
		SavePhotoThread spt = new SavePhotoThread(this, data);
		spt.start();
		
		if (!activity.isFinishing())
		{
			activity.uiHandler.postDelayed(activity.afterPictureRunnable, 0);
		}
	}
}
