/*
 * Image work listener whose file-to-bitmap step decodes the given path through ImageUtils as a
 * rounded-corner bitmap.
 */
package com.obmero.babyshow.adapter;

import android.graphics.Bitmap;

import com.obmero.babyshow.lib.ImageWorkListener;
import com.obmero.babyshow.utils.ImageUtils;

final class RoundedCornerImageListener2 extends ImageWorkListener {

    @Override
    protected Bitmap scanFileToBitmap(String imagePath) {
        return ImageUtils.getRoundedCornerBitmap(imagePath);
    }
}
