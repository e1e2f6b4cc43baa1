/*
 * A long press starts focusing only while takenCount is below maxBurstCount and capture is not
 * disabled; onLongClick returns true on every path, so the press is always consumed.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class CaptureLongClickListener implements View.OnLongClickListener {
	
	private TakePhotoV3Activity activity;
	
	CaptureLongClickListener(TakePhotoV3Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onLongClick(View v) 
	{
		if (activity.takenCount < activity.maxBurstCount && !activity.captureDisabled) 
		{
			activity.startFocus();
		}
		
		return true;
	}
	
}
