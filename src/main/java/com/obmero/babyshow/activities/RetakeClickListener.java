/*
 * On click, stops the preview, releases the V2 camera, clears the activity's reference and
 * finishes with the images. Unlike the V3 release listener, it calls stopPreview without checking
 * previewing.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class RetakeClickListener implements View.OnClickListener
{
	private TakePhotoV2Activity activity;
	
	RetakeClickListener(TakePhotoV2Activity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		if (activity.camera != null)
		{
			activity.camera.stopPreview();
			activity.camera.release();
			activity.clearCamera();
		}

		activity.finishWithImages(activity.images);
	}
}
