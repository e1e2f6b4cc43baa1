package com.obmero.babyshow.app.imageglorify;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Applies the filter at the clicked gallery position to the working copy off the UI thread and
 * shows the result. Each result is kept in filterCache under its position, so choosing that filter
 * again shows it without filtering again.
 */
final class FilterTask extends AsyncTask<Integer, Void, Bitmap> {
    private ImageGlorifyActivity activity;
    private final Bitmap bitmap;
    private int position;

    FilterTask(ImageGlorifyActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    protected final Bitmap doInBackground(Integer... params) {
        position = params[0].intValue();
        if (activity.filterCache[position] == null) {
            Bitmap filtered = bitmap;
            // Cases 0 to 11 follow the order of ImageAdapter's imageIds, as in ImageProcessTask.
            switch (position) {
                case 0:
                    filtered = ImageFilter.greenNashvilleFilter(bitmap);
                    break;
                case 1:
                    filtered = ImageFilter.redNashvilleFilter(bitmap);
                    break;
                case 2:
                    filtered = ImageFilter.tFilter(bitmap);
                    break;
                case 3:
                    filtered = ImageFilter.goldenFilter(bitmap);
                    break;
                case 4:
                    filtered = ImageFilter.crossProcessFilter(bitmap);
                    break;
                case 5:
                    filtered = ImageFilter.orangeNashvilleFilter(bitmap);
                    break;
                case 6:
                    filtered = ImageFilter.lomographyFilter(bitmap);
                    break;
                case 7:
                    filtered = ImageFilter.ebFilter(bitmap);
                    break;
                case 8:
                    filtered = ImageFilter.blackAndWhiteFilter(bitmap);
                    break;
                case 9:
                    filtered = ImageFilter.sepiaFilter(bitmap);
                    break;
                case 10:
                    filtered = ImageFilter.nashvilleFilter(bitmap);
                    break;
                case 11:
                    filtered = ImageFilter.xProNashvilleFilter(bitmap);
                    break;
                default:
                    break;
            }
            // The cache keeps its own copy, because the working copy is recycled on the next click.
            activity.filterCache[position] = filtered.copy(filtered.getConfig(), false);
        }
        return activity.filterCache[position];
    }

    @Override
    protected final void onPostExecute(Bitmap result) {
        activity.progressDialog.hide();
        activity.selectedFilter = position;
        activity.previewView.setImageBitmap(result);
    }
}
