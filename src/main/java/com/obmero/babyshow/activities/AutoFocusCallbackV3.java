/*
 * Handles the autofocus result on the V3 screen. Success sets focus state 3, redraws, and
 * schedules ResetFocusRunnable after 3000 ms. Failure draws state 4, then returns to 0 and cancels
 * autofocus.
 */
package com.obmero.babyshow.activities;

import android.hardware.Camera;

final class AutoFocusCallbackV3 implements Camera.AutoFocusCallback {
	
	TakePhotoV3Activity activity;
	
	AutoFocusCallbackV3(TakePhotoV3Activity activity) 
	{
		this.activity = activity;
	}

	@Override
	public final void onAutoFocus(boolean success, Camera camera)
	{
		activity.resetParams();
		
		if (success) 
		{
			activity.focusState = 3;
			activity.updateFocusView();
			
			//3秒后如果不拍照则重置对焦状态
			activity.uiHandler.postDelayed(new ResetFocusRunnable(this), 3000);
		} 
		else 
		{
			// State 4 is set before updateFocusView so the failure is drawn before the state drops
			// back to 0.
			activity.focusState = 4;
			activity.updateFocusView();
			
			// 对焦失败立即重置对焦状态
			activity.focusState = 0;
			activity.cancelAutoFocus();
		}
	}
}
