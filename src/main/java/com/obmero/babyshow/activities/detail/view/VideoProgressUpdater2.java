/*
 * Passes the video view's current position, in milliseconds, to the builder's progress display
 * each time it runs.
 */
package com.obmero.babyshow.activities.detail.view;

final class VideoProgressUpdater2 implements Runnable {
    private VideoViewBuilder builder;

    VideoProgressUpdater2(VideoViewBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
        builder.updateProgress(builder.videoView.getCurrentPosition());
    }
}
