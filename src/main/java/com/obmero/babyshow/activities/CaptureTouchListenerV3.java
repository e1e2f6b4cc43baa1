/*
 * Takes a V3 photo when the capture button is released. It does nothing while touch is disabled.
 * Below the burst limit it hides the button and captures; at the limit it shows a toast with
 * maxBurstCount instead.
 */
package com.obmero.babyshow.activities;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

final class CaptureTouchListenerV3 implements View.OnTouchListener {
	
	private TakePhotoV3Activity activity;
	
	CaptureTouchListenerV3(TakePhotoV3Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		boolean handle = false;
		
		if (activity.touchDisabled) {
			return handle;
		}
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if (activity.takenCount < activity.maxBurstCount) 
			{
				activity.captureButton.setVisibility(View.INVISIBLE);
				
				// focusState is forced to 3 here, so the check in the autofocus branch below
				// passes and the picture is taken on that path too.
				activity.focusState = 3;
				if (!activity.supportsAutoFocus) 
				{
					activity.focusState = 3;
					activity.takePicture();
					// Only the no-autofocus path returns true; on every other path false is
					// returned, so the view's own touch handling still runs.
					handle = true;
				} 
				else 
				{
					if (activity.focusState == 3) {
						activity.takePicture();
					}
				}
			} 
			else 
			{
				activity.sendToastMessage("目前一次最多能连拍" + activity.maxBurstCount + "张哦～", Toast.LENGTH_SHORT);
			}
			break;
		default:
			break;
		}

		return handle;
	}
	
}
