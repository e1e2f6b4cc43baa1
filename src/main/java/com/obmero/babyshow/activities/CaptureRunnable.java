/*
 * Wraps the V2 activity's takePicture call as a Runnable so it can be executed or posted later.
 */
package com.obmero.babyshow.activities;

final class CaptureRunnable implements Runnable {
	
	private TakePhotoV2Activity activity;
	
	CaptureRunnable(TakePhotoV2Activity activity) 
	{
		this.activity = activity;
	}

	@Override
	public final void run() 
	{
		activity.takePicture();
	}

}
