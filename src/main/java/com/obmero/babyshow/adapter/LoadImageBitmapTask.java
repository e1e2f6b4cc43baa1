/*
 * Loads the bitmap for one forum post preview cell off the UI thread and sets it on the cell's
 * ImageView when it arrives. Position 0 is decoded from the image's file path, preferring the
 * standard-size file when it exists. Other positions use a media store micro thumbnail, cached in
 * memory by the photo import prefix, the position and the activity tag.
 */
package com.obmero.babyshow.adapter;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.obmero.babyshow.DeviceInfo;
import com.obmero.babyshow.constants.MemoryCacheKeyPrefix;
import com.obmero.babyshow.model.Image;
import com.obmero.babyshow.services.MemoryCacheService;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.FileUtils;
import com.obmero.babyshow.utils.ImageUtils;

final class LoadImageBitmapTask extends AsyncTask {

    private final Image image;
    private final ImageView imageView;
    private ForumPostPhotoPreviewAdapter adapter;
    private final int position;

    LoadImageBitmapTask(ForumPostPhotoPreviewAdapter adapter, int position, Image image, ImageView imageView) {
        this.adapter = adapter;
        this.position = position;
        this.image = image;
        this.imageView = imageView;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        return loadBitmap();
    }

    @Override
    protected void onPostExecute(final Object obj) {
        final Bitmap bitmap = (Bitmap) obj;
        // A null bitmap, from a missing path, a failed lookup or a caught exception, leaves the
        // ImageView as it was.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    private Bitmap loadBitmap() {
        Bitmap bitmap = null;
        try {
            // 第一张图片按文件路径加载，优先使用标准尺寸的图片
            if (position == 0) {
                String imagePath = image.getPath();
                if (imagePath != null) {
                    String standardImagePath = ImageUtils.getStandardImagePath(imagePath);

                    if (FileUtils.exist(standardImagePath)) {
                        imagePath = standardImagePath;
                    }
                    // The size argument is a quarter of the screen width; on a 1080-pixel-wide
                    // screen that is 1080 / 4 = 270.
                    bitmap = ImageUtils.getSquareImage0(imagePath, DeviceInfo.getScreenWidth() / 4);
                }
            } else {
                ContentResolver cr = adapter.activity.getContentResolver();
                // The memory cache is checked first and written only after a successful media
                // store lookup, so a failed lookup is tried again on the next load.
                bitmap = MemoryCacheService.getCacheBitmap(MemoryCacheKeyPrefix.photo_import,
                        position, adapter.activity.getTag());

                if (bitmap == null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    bitmap = MediaStore.Images.Thumbnails.getThumbnail(cr, image.getId(),
                            MediaStore.Images.Thumbnails.MICRO_KIND, options);
                    if (bitmap != null) {
                        MemoryCacheService.saveCacheBitmap(bitmap,
                                MemoryCacheKeyPrefix.photo_import, position,
                                adapter.activity.getTag());
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception is logged and turned into a null result, which onPostExecute ignores.
            DebugUtils.error("ForumPostPhotoPreviewAdapter.createImageView", ex);
            return null;
        }
        return bitmap;
    }

}
