/*
 * On a playback error in the preview, detaches the click listeners from the play button and the
 * thumbnail so they can no longer start playback.
 */
package com.obmero.babyshow.activities.detail.view;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;

final class VideoPreviewErrorListener implements OnErrorListener {
    private VideoPreviewActivity activity;

    VideoPreviewErrorListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.playButton.setOnClickListener(null);
        activity.thumbnailView.setOnClickListener(null);
        // Returning false tells MediaPlayer the error was not handled, so it also calls the
        // completion listener.
        return false;
    }
}
