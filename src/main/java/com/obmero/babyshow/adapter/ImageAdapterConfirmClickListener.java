/*
 * Forwards a tap to the adapter's flipper, asking it to confirm and finish.
 */
package com.obmero.babyshow.adapter;

import android.view.View;

final class ImageAdapterConfirmClickListener implements View.OnClickListener {

    private ImageAdapter adapter;

    ImageAdapterConfirmClickListener(ImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.flipper.confirmAndFinish();
    }
}
