/*
 * Ties an image load to a ProgressBar. The bar is shown when loading starts and removed from the
 * layout when it ends. Image files are decoded scaled to the screen width.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.obmero.babyshow.DeviceInfo;
import com.obmero.babyshow.lib.ImageWorkListener;
import com.obmero.babyshow.utils.ImageUtils;

final class ProgressImageListener extends ImageWorkListener {

    private final ProgressBar adapter;

    ProgressImageListener(ProgressBar adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void onLoadStart() {
        adapter.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onLoadEnd() {
        // GONE rather than INVISIBLE, so the finished bar no longer takes up space.
        adapter.setVisibility(View.GONE);
    }

    @Override
    protected Bitmap scanFileToBitmap(String filePath) {
        // Scaling uses DeviceInfo's screen width, so every image is sized to the full width.
        return ImageUtils.scalePicture(filePath, DeviceInfo.getScreenWidth());
    }
}
