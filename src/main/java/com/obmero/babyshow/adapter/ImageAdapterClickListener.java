/*
 * Forwards a tap to ImageAdapter's static showInfoDialog, passing the owning adapter.
 */
package com.obmero.babyshow.adapter;

import android.view.View;

final class ImageAdapterClickListener implements View.OnClickListener {

    private ImageAdapter adapter;

    ImageAdapterClickListener(ImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ImageAdapter.showInfoDialog(adapter);
    }
}
