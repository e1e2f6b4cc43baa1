/*
 * Image work listener whose file-to-bitmap step turns the file at the given path into a
 * rounded-corner bitmap through ImageUtils.
 */
package com.obmero.babyshow.activities;

import android.graphics.Bitmap;

import com.obmero.babyshow.lib.ImageWorkListener;
import com.obmero.babyshow.utils.ImageUtils;

final class RoundedCornerImageListener2 extends ImageWorkListener {
    
    @Override
    public final Bitmap scanFileToBitmap(String pathName) {
        return ImageUtils.getRoundedCornerBitmap(pathName);
    }

}
