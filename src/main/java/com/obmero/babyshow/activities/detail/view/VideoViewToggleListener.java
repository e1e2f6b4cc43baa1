/*
 * Play and pause toggle for the builder's video view: a click pauses through pauseVideo while
 * playing and otherwise starts through startVideo. It mirrors VideoPreviewClickListener for the
 * builder's view.
 */
package com.obmero.babyshow.activities.detail.view;

import android.view.View;
import android.view.View.OnClickListener;

final class VideoViewToggleListener implements OnClickListener {
    private VideoViewBuilder builder;

    VideoViewToggleListener(VideoViewBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        if (builder.videoView.isPlaying()) {
            VideoViewBuilder.pauseVideo(builder);
        } else {
            VideoViewBuilder.startVideo(builder);
        }
    }
}
