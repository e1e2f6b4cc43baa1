/*
 * Loads a mini-kind video thumbnail for the given path in the background and sets it on the
 * builder's poster view on the UI thread.
 */
package com.obmero.babyshow.activities.detail.view;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.utils.ImageUtils;

final class ThumbnailLoadTask extends AsyncTask<Object, Object, Object> {
    private VideoViewBuilder builder;
    private final AbstractActivity activity;
    private final String path;

    ThumbnailLoadTask(VideoViewBuilder builder, AbstractActivity activity, String path) {
        super();
        this.builder = builder;
        this.activity = activity;
        this.path = path;
    }

    @Override
    protected Object doInBackground(Object... args) {
        // The bitmap is returned as Object because of the task's generic types and is cast back in
        // onPostExecute.
        return ImageUtils.getVideoMiniKindThumbnail(activity, path);
    }

    @Override
    protected void onPostExecute(Object input) {
        final Bitmap bm = (Bitmap) input;
        builder.posterView.setImageBitmap(bm);
    }
}
