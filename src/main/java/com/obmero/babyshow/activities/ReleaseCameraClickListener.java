/*
 * On click, stops any running preview, releases the V3 camera and the resource, clears the
 * activity's references to both, then finishes with the collected images.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class ReleaseCameraClickListener implements View.OnClickListener
{
	private TakePhotoV3Activity activity;
	
	ReleaseCameraClickListener(TakePhotoV3Activity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		if (activity.camera != null)
		{
			if (activity.previewing)
			{
				activity.camera.stopPreview();
			}
			// The camera is released whether or not it was previewing; stopPreview runs only when
			// it was.
			activity.camera.release();
			activity.clearCamera();
		}
		
		if (activity.resource != null)
		{
			activity.resource.release();
			activity.clearResource();
		}

		activity.finishWithImages(activity.images);
	}
}
