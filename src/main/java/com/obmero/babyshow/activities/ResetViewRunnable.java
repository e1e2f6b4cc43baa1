package com.obmero.babyshow.activities;

import android.view.View;

final class ResetViewRunnable implements Runnable {
	
	private TakePhotoV3Activity activity;

	ResetViewRunnable(TakePhotoV3Activity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void run() 
	{
		// Hides the cover and restores the capture button before reinitializing.
		activity.coverView.setVisibility(View.INVISIBLE);
		activity.captureButton.setVisibility(View.VISIBLE);
		
		activity.reInit();
	}

}
