/*
 * Thread that runs ImageUtils.compressThumbnail on one image path with the activity's tag, so the
 * work runs off the thread that starts it.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.utils.ImageUtils;

final class CompressPostThumbnailThread extends Thread {

	private final String imagePath;

	private NewPostActivity activity;

	public CompressPostThumbnailThread(NewPostActivity activity, String imagePath) {
		this.activity = activity;
		this.imagePath = imagePath;
	}

	@Override
	public final void run() {
		ImageUtils.compressThumbnail(this.imagePath, activity.getTag());
	}

}
