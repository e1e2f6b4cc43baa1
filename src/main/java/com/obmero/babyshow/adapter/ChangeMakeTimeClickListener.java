/*
 * Forwards a tap to the owning adapter's flipper so it can change the make time of one image. It
 * passes the row's time text view along with that image.
 */
package com.obmero.babyshow.adapter;

import android.view.View;
import android.widget.TextView;

import com.obmero.babyshow.model.Image;

final class ChangeMakeTimeClickListener implements View.OnClickListener {

    private final Image image;
    private final TextView timeView;
    private ImageAdapter adapter;

    ChangeMakeTimeClickListener(ImageAdapter adapter, TextView timeView, Image image) {
        this.adapter = adapter;
        this.timeView = timeView;
        this.image = image;
    }

    @Override
    public void onClick(View view) {
        adapter.flipper.changeMakeTime(timeView, image);
    }
}
