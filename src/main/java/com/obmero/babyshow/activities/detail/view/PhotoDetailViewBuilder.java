/*
 * Binds a photo resource into the detail layout and toggles the height of its popup content area.
 * bindContent attaches a PhotoZoomTouchListener, then picks a source. A local file, preferring the
 * standard-image variant when that file exists, is loaded by LocalImageLoadTask. Failing that, a
 * remote URL is loaded through the activity's image worker with PhotoImageWorkListener. Both
 * loaders store the decoded bitmap in cachedBitmap, which getBitmap returns.
 */
package com.obmero.babyshow.activities.detail.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.PhotoResource;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.remote.RemoteConfig;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.DisplayUtils;
import com.obmero.babyshow.utils.FileUtils;
import com.obmero.babyshow.utils.ImageUtils;
import com.obmero.babyshow.utils.StringUtils;

final class PhotoDetailViewBuilder extends ResourceDetailView {

	private LinearLayout contentLayout;
	/**
	 * Starts false, so the first refreshContent call expands the layout to fill its parent; each
	 * later call flips back and forth.
	 */
	private boolean expanded = false;

	@Override
	protected final int getLayoutId() {
		return R.layout.resource_photo_detail;
	}

	@Override
	protected final void bindContent(final View rootView, final Resource resource, final AbstractActivity activity) {
		final PhotoResource entryResource = new PhotoResource(resource);
		final ImageView v = (ImageView) rootView.findViewById(R.id.photo);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.resourcePopupLayout);
		v.setOnTouchListener(new PhotoZoomTouchListener(this, v));
		String picPath = entryResource.getPath();
		// The standard-image variant replaces the stored path only when that variant file exists
		// on disk.
		if (StringUtils.isNotBlank(picPath)) {
			final String thPath = ImageUtils.getStandardImagePath(picPath);
			if (FileUtils.exist(thPath)) {
				picPath = thPath;
			}
		}
		if (FileUtils.exist(picPath)) {
			DebugUtils.error("PhotoView,only my resource:" + entryResource.getUserId(), picPath);
			LocalImageLoadTask task = new LocalImageLoadTask(this, picPath, activity, v);
			task.execute();
		} else if (StringUtils.isNotBlank(entryResource.getRemotePath())) {
			final String imageUrl = RemoteConfig.getConstructRemoteImageUrl(entryResource.getRemotePath(), "photo_standard_key");
			final View progressBar = rootView.findViewById(R.id.RequestProgressBar);
			activity.getImageWorker().loadImage(imageUrl, v, new PhotoImageWorkListener(this, entryResource, activity, progressBar));
		}
	}

	@Override
	protected final void refreshContent() {
		LinearLayout.LayoutParams rootContentLayoutParams = null;
		if (expanded) {
			expanded = false;
			// Collapsed state: full width and 40 dp tall, converted to pixels for the screen
			// density.
			rootContentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DisplayUtils.dip2px(40.0f));
			rootContentLayoutParams.setMargins(0, 0, 0, 0);
		} else {
			expanded = true;
			rootContentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			rootContentLayoutParams.setMargins(0, 0, 0, 0);
		}
		contentLayout.setLayoutParams(rootContentLayoutParams);
	}

	public final Bitmap getBitmap() {
		return cachedBitmap;
	}

}
