/*
 * Shows a decoded avatar on the record screen; it is run on the UI thread through the activity's
 * handler.
 */
package com.obmero.babyshow.activities;

import android.graphics.Bitmap;

import com.obmero.babyshow.utils.ImageUtils;

final class AvatarBitmapUpdater implements Runnable {
    private final Bitmap bitmap;
    private AvatarLoadCallback owner;

    AvatarBitmapUpdater(AvatarLoadCallback loadCallback, Bitmap bitmap) {
        this.owner = loadCallback;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // The circle crop happens here, on the UI thread, not at decode time.
        owner.activity.avatarView.setImageBitmap(ImageUtils.getCircleBitmap(bitmap));
    }
}
