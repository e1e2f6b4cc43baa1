/*
 * Thread that compresses a thumbnail for one image path through ImageUtils, passing the activity's
 * tag, away from the thread that starts it.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.utils.ImageUtils;

final class CompressThumbnailThread extends Thread {

	private final String imagePath;

	private NewPostActivity activity;

	public CompressThumbnailThread(NewPostActivity activity, String imagePath) {
		this.activity = activity;
		this.imagePath = imagePath;
	}

	@Override
	public final void run() {
		ImageUtils.compressThumbnail(imagePath, activity.getTag());
	}

}
