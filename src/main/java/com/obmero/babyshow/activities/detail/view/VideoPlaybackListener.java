/*
 * Click handler that hands its VideoPreviewActivity to the static VideoPreviewActivity.startVideo,
 * so the activity's own code does the starting.
 */
package com.obmero.babyshow.activities.detail.view;

import android.view.View;

/**
 * Each click starts the preview's playback.
 */
final class VideoPlaybackListener implements View.OnClickListener {
    private VideoPreviewActivity activity;

    VideoPlaybackListener(VideoPreviewActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        VideoPreviewActivity.startVideo(this.activity);
    }
}
