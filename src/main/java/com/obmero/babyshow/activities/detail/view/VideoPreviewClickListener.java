/*
 * Toggles playback in VideoPreviewActivity. A click while the video view is playing pauses it
 * through pauseVideo; any other click starts it through startVideo.
 */
package com.obmero.babyshow.activities.detail.view;

import android.view.View;
import android.view.View.OnClickListener;

final class VideoPreviewClickListener implements OnClickListener {
    private VideoPreviewActivity activity;

    VideoPreviewClickListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.videoView.isPlaying()) {
            VideoPreviewActivity.pauseVideo(activity);
        } else {
            VideoPreviewActivity.startVideo(activity);
        }
    }
}
