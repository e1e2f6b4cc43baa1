package com.obmero.babyshow.activities.detail.view;

import android.net.Uri;

/**
 * Sets the source that VideoLoaderThread chose on the video view, on the UI thread.
 */
final class VideoSourceRunnable implements Runnable {
    private VideoViewBuilder builder;

    private final Uri uri;

    VideoSourceRunnable(VideoViewBuilder builder, Uri uri) {
        this.builder = builder;
        this.uri = uri;
    }

    @Override
    public void run() {
        builder.videoView.setVideoURI(uri);
    }
}
