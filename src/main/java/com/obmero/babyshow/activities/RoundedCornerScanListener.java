/*
 * Image worker hook that turns a file path into a rounded-corner bitmap through ImageUtils.
 */
package com.obmero.babyshow.activities;

import android.graphics.Bitmap;

import com.obmero.babyshow.lib.ImageWorkListener;
import com.obmero.babyshow.utils.ImageUtils;

final class RoundedCornerScanListener extends ImageWorkListener {
    RoundedCornerScanListener() {
    }

    @Override
    public final Bitmap scanFileToBitmap(String path) {
        return ImageUtils.getRoundedCornerBitmap(path);
    }
}
