/*
 * Removes the photo at this listener's captured position from the adapter's list. It then
 * refreshes the list and asks the activity to update its layout.
 */
package com.obmero.babyshow.adapter;

import android.view.View;

final class ForumPhotoRemoveClickListener implements View.OnClickListener {

    private ForumPostPhotoPreviewAdapter adapter;
    private final int position;

    ForumPhotoRemoveClickListener(ForumPostPhotoPreviewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.images.remove(position);
        adapter.notifyDataSetChanged();
        adapter.activity.updateLayout();
    }
}
