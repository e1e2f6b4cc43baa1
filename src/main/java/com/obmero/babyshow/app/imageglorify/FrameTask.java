package com.obmero.babyshow.app.imageglorify;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Draws the frame at the clicked gallery position onto the working copy off the UI thread and
 * shows the result. Each result is kept in frameCache under its position until the frame tab is
 * left.
 */
final class FrameTask extends AsyncTask<Integer, Void, Bitmap> {
    /**
     * Frame colours in the order of FrameImageAdapter's frameIds, the same colours as the frame
     * cases in ImageProcessTask.
     */
    private static final int[] FRAME_COLORS = { ColorUtils.WHITE, ColorUtils.RED, ColorUtils.ORANGE,
            ColorUtils.YELLOW, ColorUtils.GREEN, ColorUtils.CYAN, ColorUtils.BLUE, ColorUtils.PURPLE,
            ColorUtils.COFFEE, };

    private ImageGlorifyActivity activity;
    private final Bitmap bitmap;
    /**
     * In pixels; 0 draws ImageFilter's default width.
     */
    private final byte frameWidth;
    private int position;

    FrameTask(ImageGlorifyActivity activity, Bitmap bitmap, byte frameWidth) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.frameWidth = frameWidth;
    }

    @Override
    protected final Bitmap doInBackground(Integer... params) {
        position = params[0].intValue();
        if (activity.frameCache[position] == null) {
            Bitmap framed = ImageFilter.overlayFrame(bitmap, FRAME_COLORS[position], frameWidth);
            // The cache keeps its own copy, because the working copy is recycled on the next click.
            activity.frameCache[position] = framed.copy(framed.getConfig(), false);
        }
        return activity.frameCache[position];
    }

    @Override
    protected final void onPostExecute(Bitmap result) {
        activity.progressDialog.hide();
        activity.selectedFrame = position;
        activity.previewView.setImageBitmap(result);
    }
}
