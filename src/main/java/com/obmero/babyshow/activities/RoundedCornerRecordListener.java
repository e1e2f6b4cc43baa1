/*
 * Image work listener for the record screen that turns the file at the given url into a
 * rounded-corner bitmap via ImageUtils.
 */
package com.obmero.babyshow.activities;

import android.graphics.Bitmap;

import com.obmero.babyshow.lib.ImageWorkListener;
import com.obmero.babyshow.utils.ImageUtils;

final class RoundedCornerRecordListener extends ImageWorkListener {

    @Override
    public final Bitmap scanFileToBitmap(String url) {
        return ImageUtils.getRoundedCornerBitmap(url);
    }
}
