/*
 * Posted by LoadThumbnailThread to the V3 activity's uiHandler; it hides the loading view, then
 * shows the loaded bitmap in the thumbnail view.
 */
package com.obmero.babyshow.activities;

import android.graphics.Bitmap;
import android.view.View;

final class ThumbnailUpdateRunnable implements Runnable {

	private LoadThumbnailThread owner;
	private final Bitmap bitmap;
	
	ThumbnailUpdateRunnable(LoadThumbnailThread owner, Bitmap bitmap) 
	{
		this.owner = owner;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() 
	{
		owner.activity.loadingView.setVisibility(View.GONE);
		owner.activity.thumbnailView.setImageBitmap(bitmap);
	}
}
