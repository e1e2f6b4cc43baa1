/*
 * Hooks a PhotoResource's remote image load into the activity's image worker. onLoadStart picks a
 * placeholder and shows the progress view until onLoadEnd hides it. transformKey may record or
 * move the downloaded file against the resource's local path. scanFileToBitmap decodes at screen
 * size into the owning PhotoDetailViewBuilder's cachedBitmap and itemView tag.
 */
package com.obmero.babyshow.activities.detail.view;

import android.graphics.Bitmap;
import android.view.View;

import com.obmero.babyshow.DeviceInfo;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.lib.ImageWorkListener;
import com.obmero.babyshow.model.PhotoResource;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.services.MemoryCacheService;
import com.obmero.babyshow.services.ServiceLocator;
import com.obmero.babyshow.utils.FileUtils;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.io.File;

final class PhotoImageWorkListener extends ImageWorkListener {
	private final PhotoResource resource;

	private final AbstractActivity activity;

	private final View progressView;
	private PhotoDetailViewBuilder owner;

	PhotoImageWorkListener(PhotoDetailViewBuilder owner, final PhotoResource resource, final AbstractActivity activity, final View progressView) {
		super(false);
		this.owner = owner;
		this.resource = resource;
		this.activity = activity;
		this.progressView = progressView;
	}

	@Override
	protected final String transformKey(final String key) {
		String keyPath = key;
		// The file handling below runs only when the resource's user id reads as blank text.
		if (StringUtils.isBlank(String.valueOf(resource.getUserId()))) {
			final String standardPicPath = resource.getPath();
			// With no local path yet, the downloaded file's key becomes the resource's path and is
			// persisted through the resource service, and a thumbnail is compressed from it.
			if (StringUtils.isBlank(standardPicPath)) {
				resource.setPath(key);
				ServiceLocator.getResourceService().saveOrUpdate(resource, false);
				ImageUtils.compressThumbnail(key, activity.getTag());
			} else {
				// Otherwise the download is renamed onto the existing path, replacing any file
				// there, and that path is returned as the key to load.
				final File origin = new File(key);
				final File standard = new File(standardPicPath);
				if (standard.exists()) {
					standard.delete();
				}
				origin.renameTo(new File(standardPicPath));
				keyPath = standardPicPath;
			}
		}
		return keyPath;
	}

	@Override
	protected final void onLoadStart() {
		// Placeholder order: a local file beside the resource's path, then the standard thumbnail
		// and the plain thumbnail from the memory cache, then the default photo drawable.
		if (FileUtils.exist(resource.getPath() + ".th2")) {
			activity.getImageWorker().setLoadingImage(ImageUtils.scalePicture(resource.getPath() + ".th2", DeviceInfo.getScreenWidth()));
		} else {
			Bitmap bitmap = MemoryCacheService.getCacheBitmap(RemoteConfig.getConstructRemoteImageUrl(resource.getRemotePath(), "photo_standard_thumb_key"),
					activity.getTag());
			// A recycled bitmap can't be drawn, so a cached bitmap is used only when present and
			// not recycled.
			if (bitmap != null && !bitmap.isRecycled()) {
				activity.getImageWorker().setLoadingImage(bitmap);
			} else {
				bitmap = MemoryCacheService.getCacheBitmap(RemoteConfig.getConstructRemoteImageUrl(resource.getRemotePath(), "photo_thumb_key"), activity.getTag());
				if (bitmap != null && !bitmap.isRecycled()) {
					activity.getImageWorker().setLoadingImage(bitmap);
				} else {
					activity.getImageWorker().setLoadingImage(R.drawable.photo);
				}
			}
		}
		progressView.setVisibility(View.VISIBLE);
	}

	@Override
	protected final void onLoadEnd() {
		progressView.setVisibility(View.GONE);
	}

	@Override
	protected final Bitmap scanFileToBitmap(final String key) {
		 // Holding the worker's mBigMapLock means screen-size decodes made under that same lock
		 // run one at a time.
		 synchronized (activity.getImageWorker().mBigMapLock) {
	            owner.cachedBitmap = ImageUtils.scalePic(key, DeviceInfo.getScreenWidth(), DeviceInfo.getScreenHeight());
	            if (owner.itemView != null) {
	                owner.itemView.setTag(owner.cachedBitmap);
	            }
	            return owner.cachedBitmap;
	        }
	}
}
