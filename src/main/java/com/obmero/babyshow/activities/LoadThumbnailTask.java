/*
 * Loads one image's thumbnail off the UI thread and shows it in the V2 activity's thumbnail view.
 * Images with id 0 build a thumbnail from the standard copy when that file exists, else from the
 * original path. Other images come from the photo_import memory cache, or from the MediaStore
 * micro thumbnail on a miss.
 */
package com.obmero.babyshow.activities;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.obmero.babyshow.constants.MemoryCacheKeyPrefix;
import com.obmero.babyshow.model.Image;
import com.obmero.babyshow.services.MemoryCacheService;
import com.obmero.babyshow.utils.FileUtils;
import com.obmero.babyshow.utils.ImageUtils;

final class LoadThumbnailTask extends AsyncTask<Object, Void, Bitmap>
{
	private TakePhotoV2Activity activity;
	private final int index;
	
	LoadThumbnailTask(TakePhotoV2Activity activity, final int index)
	{
		this.activity = activity;
		this.index = index;
	}
	
	@Override
	protected Bitmap doInBackground(Object... params) {
		// index is 1-based: index 3 reads the list entry at position 2, so index must be at least
		// 1.
		Image image = (Image) activity.images.get(index - 1);
		int imgId = image.getId();
		Bitmap bitmap = null;
		// 如果是imgId为0，表示该图片是拍照存储在自己相册的图片，如果不为0，表示是从系统相册中导入的图片
		if (imgId == 0) 
		{
			String path = image.getPath();
			// Derives the path of the standard copy; only if that file exists is it used instead
			// of the original.
			String compressPath = ImageUtils.getStandardImagePath(path);
			if (FileUtils.exist(compressPath)) 
			{
				ImageUtils.compressThumbnail(compressPath, activity.getTag());
				bitmap = ImageUtils.loadThumbnailImage(compressPath, activity.getTag());
			}
			else
			{
				ImageUtils.compressThumbnail(path, activity.getTag());
				bitmap = ImageUtils.loadThumbnailImage(path, activity.getTag());
			}
		}
		else
		{
			ContentResolver crThumb = activity.getContentResolver();
			Bitmap cacheBitmap = MemoryCacheService.getCacheBitmap(MemoryCacheKeyPrefix.photo_import, imgId, activity.getTag());
			// A thumbnail fetched from MediaStore here is not written back into the memory cache.
			if (cacheBitmap == null) 
			{
				bitmap = MediaStore.Images.Thumbnails.getThumbnail(crThumb, image.getId(),MediaStore.Images.Thumbnails.MICRO_KIND, new BitmapFactory.Options());
			}
			else
			{
				bitmap = cacheBitmap;
			}
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		// Runs on the UI thread; a null result leaves the view with no image.
		activity.thumbnailView.setImageBitmap(result);
	}
}
