/*
 * When run, starts focusing on the V3 activity unless captureDisabled is set; the flag is read at
 * run time, not when the runnable is created.
 */
package com.obmero.babyshow.activities;

final class DelayedCaptureRunnable implements Runnable {
	
	private TakePhotoV3Activity activity;
	
	DelayedCaptureRunnable(TakePhotoV3Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run() 
	{
		if (!activity.captureDisabled) 
		{
			activity.startFocus();
		}
	}

}
