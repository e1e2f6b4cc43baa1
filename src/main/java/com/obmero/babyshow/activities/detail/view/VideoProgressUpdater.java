package com.obmero.babyshow.activities.detail.view;

/**
 * Passes the video view's current position to VideoPreviewActivity.updateProgress each time it
 * runs.
 */
final class VideoProgressUpdater implements Runnable {
    private VideoPreviewActivity activity;

    VideoProgressUpdater(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VideoPreviewActivity.updateProgress(this.activity, this.activity.videoView.getCurrentPosition());
    }
}
