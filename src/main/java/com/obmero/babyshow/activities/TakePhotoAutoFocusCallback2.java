/*
 * After a V2 autofocus attempt, draws the result and takes the picture whether focus succeeded or
 * failed. The picture goes to a new PictureTakenCallback.
 */
package com.obmero.babyshow.activities;

import android.hardware.Camera;

final class TakePhotoAutoFocusCallback2 implements Camera.AutoFocusCallback {
	
	TakePhotoV2Activity activity;
	
	TakePhotoAutoFocusCallback2(TakePhotoV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAutoFocus(boolean success, Camera camera) {
		if (success) {
			activity.focusState = 3;
			activity.updateFocusView();
		} 
		else {
			activity.focusState = 4;
			activity.updateFocusView();
			
			//0.5秒后刷新对焦显示
			activity.focusState = 0;
			activity.uiHandler.postDelayed(new FocusRetryRunnable(this), 500);
		}
		camera.takePicture(new EmptyShutterCallback(), null, new PictureTakenCallback(activity));
	}

}
