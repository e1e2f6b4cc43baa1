/*
 * Opens the image glorify screen for one image from inside the image flipper. It first records the
 * tapped position as the flipper's selected location. It then starts the screen for a result under
 * the flipper's modify-photo request code.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obmero.babyshow.activities.detail.ImageFlipper;
import com.obmero.babyshow.app.imageglorify.ImageGlorifyActivity;
import com.obmero.babyshow.model.Image;

final class GlorifyImageClickListener implements View.OnClickListener {

    private final Image image;
    private final int position;
    private ImageAdapter adapter;

    GlorifyImageClickListener(ImageAdapter adapter, int position, Image image) {
        this.adapter = adapter;
        this.position = position;
        this.image = image;
    }

    @Override
    public void onClick(View view) {
        adapter.flipper.setSelectedLocation(position);
        final Intent intent = new Intent();
        final Bundle bundle = new Bundle();
        // The fromInside flag and the image travel together in one bundle; putSerializable
        // requires the Image to be Serializable.
        bundle.putBoolean("fromInside", true);
        bundle.putSerializable("image", image);
        intent.putExtras(bundle);
        intent.setClass(adapter.flipper, ImageGlorifyActivity.class);
        adapter.flipper.startActivityForResult(intent, ImageFlipper.REQ_CODE_MODIFY_PHOTO);
    }
}
