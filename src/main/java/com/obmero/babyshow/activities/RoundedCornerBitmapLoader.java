/*
 * An ImageWorkListener whose scanFileToBitmap turns an image file path into a bitmap through
 * ImageUtils.getRoundedCornerBitmap.
 */
package com.obmero.babyshow.activities;

import android.graphics.Bitmap;

import com.obmero.babyshow.lib.ImageWorkListener;
import com.obmero.babyshow.utils.ImageUtils;

final class RoundedCornerBitmapLoader extends ImageWorkListener {

    RoundedCornerBitmapLoader() {
    }

    public final Bitmap scanFileToBitmap(String path) {
        return ImageUtils.getRoundedCornerBitmap(path);
    }
}
