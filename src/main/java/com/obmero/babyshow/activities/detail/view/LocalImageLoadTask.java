/*
 * Scales a local image file to the screen size on a background thread, then shows it in the given
 * ImageView on the UI thread. The decoded bitmap is also written into the owning
 * PhotoDetailViewBuilder's cachedBitmap and set as its itemView's tag when that view exists, so
 * the builder's getBitmap returns it afterwards. A null result shows a failure toast and falls
 * back to the default photo drawable.
 */
package com.obmero.babyshow.activities.detail.view;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.Toast;

import com.obmero.babyshow.DeviceInfo;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.utils.ImageUtils;

final class LocalImageLoadTask extends AsyncTask<Object, Void, Bitmap> {

	private final ImageView imageView;

	private final AbstractActivity activity;

	private final String path;
	private PhotoDetailViewBuilder owner;

	LocalImageLoadTask(PhotoDetailViewBuilder owner, final String path, final AbstractActivity activity, final ImageView imageView) {
		this.owner = owner;
		this.path = path;
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	protected final Bitmap doInBackground(final Object... params) {
		 owner.cachedBitmap = ImageUtils.scalePic(path, DeviceInfo.getScreenWidth(), DeviceInfo.getScreenHeight());
        if (owner.itemView != null) {
        	owner.itemView.setTag(owner.cachedBitmap);
		}
        return owner.cachedBitmap;
	}

	@Override
	protected final void onPostExecute(final Bitmap result) {
		if (result == null) {
			activity.sendToastMessage("加载本地文件失败！", Toast.LENGTH_SHORT);
			imageView.setImageResource(R.drawable.photo);
		} else {
			imageView.setImageBitmap(result);
		}
	}

}
