/*
 * Opens the image flipper at this preview's fixed position through ForumPostPhotoPreviewAdapter's
 * static helper when a forum post photo is tapped.
 */
package com.obmero.babyshow.adapter;

import android.view.View;

final class ForumPhotoPreviewClickListener implements View.OnClickListener {

    private ForumPostPhotoPreviewAdapter adapter;
    private final int position;

    ForumPhotoPreviewClickListener(ForumPostPhotoPreviewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ForumPostPhotoPreviewAdapter.openImageFlipper(adapter, position);
    }
}
