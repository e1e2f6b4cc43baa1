/*
 * Decodes pictures to screen width while holding the image worker's mBigMapLock, so decodes
 * through this listener run one at a time with any other code that locks the same object.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;

import com.obmero.babyshow.DeviceInfo;
import com.obmero.babyshow.lib.ImageWorkListener;
import com.obmero.babyshow.utils.ImageUtils;

final class SyncScreenWidthPictureListener extends ImageWorkListener {
	private DailySelectedPostAdapter adapter;

	SyncScreenWidthPictureListener(DailySelectedPostAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected Bitmap scanFileToBitmap(String data) {
		synchronized (adapter.activity.getImageWorker().mBigMapLock) {
			int maxLen = DeviceInfo.getScreenWidth();
			return ImageUtils.scalePicture(data, maxLen);
		}
	}
}
