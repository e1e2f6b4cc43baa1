/*
 * Drives V2 burst capture from the shutter button. A press takes a picture unless focusState is 3.
 * A release hides the overlay and hint, makes the overlay unclickable and stops the burst.
 */
package com.obmero.babyshow.activities;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

final class ShutterTouchListener2 implements View.OnTouchListener {
	
	private TakePhotoV2Activity activity;
	
	ShutterTouchListener2(TakePhotoV2Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		boolean handle = false;
		
		// At ten or more images a new press is refused; the release still reaches stopTakeBurst.
		if (10 <= activity.images.size() && event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.sendToastMessage("目前最多能连拍10张哦～", Toast.LENGTH_SHORT);
			return handle;
		}
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// With focusState 3 the press takes no picture, yet it is still reported as handled.
			if (activity.focusState != 3)
			{
				activity.takePicture();
			}
			handle = true;
			break;
		case MotionEvent.ACTION_UP:
			// Release is handled even after a refused press, so the overlay and hint are hidden
			// and the burst is stopped each time.
			activity.overlayView.setVisibility(View.INVISIBLE);
	        activity.overlayView.setClickable(false);
	        activity.hintView.setVisibility(View.INVISIBLE);
			activity.stopTakeBurst();
			break;
		default:
			break;
		}

		return handle;
	}
	
}
