/*
 * On a worker thread, builds the thumbnail for the 1-based image index from its stored path and
 * posts it, wrapped in ThumbnailUpdateRunnable, to the V3 activity's uiHandler.
 */
package com.obmero.babyshow.activities;

import android.graphics.Bitmap;

import com.obmero.babyshow.model.Image;
import com.obmero.babyshow.utils.ImageUtils;

final class LoadThumbnailThread extends Thread
{
	TakePhotoV3Activity activity;
	private final int index;
	
	LoadThumbnailThread(TakePhotoV3Activity activity, int index) {
		super();
		
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void run()
	{
		String path = ((Image) activity.images.get(index - 1)).getPath();
		ImageUtils.compressThumbnail(path, activity.getTag());
		final Bitmap bitmap = ImageUtils.loadThumbnailImage(path, activity.getTag());
		
		// Nothing is posted once the activity is finishing, so its views are not updated while it
		// goes away.
		if (!activity.isFinishing()) 
		{
			activity.uiHandler.post(new ThumbnailUpdateRunnable(this, bitmap));
		}
	}
}
