package com.obmero.babyshow.activities.detail.view;

import android.view.View;

/**
 * Each click calls VideoPreviewActivity.access$300 with the activity.
 */
final class VideoPlaybackListener implements View.OnClickListener {
    private VideoPreviewActivity activity;

    VideoPlaybackListener(VideoPreviewActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        VideoPreviewActivity.access$300(this.activity);
    }
}
