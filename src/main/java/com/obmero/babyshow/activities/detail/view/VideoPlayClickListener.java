/*
 * Click handler that always starts playback through VideoViewBuilder.startVideo.
 * VideoViewToggleListener, by contrast, pauses when the video is already playing.
 */
package com.obmero.babyshow.activities.detail.view;

import android.view.View;
import android.view.View.OnClickListener;

final class VideoPlayClickListener implements OnClickListener {
    private VideoViewBuilder builder;

    VideoPlayClickListener(VideoViewBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        VideoViewBuilder.startVideo(builder);
    }
}
