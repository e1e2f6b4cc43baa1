/*
 * On a playback error, removes the click listeners from the play button and the thumbnail view. It
 * then returns false so MediaPlayer also calls its completion listener.
 */
package com.obmero.babyshow.activities.detail.view;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;

final class VideoViewErrorListener implements OnErrorListener {
    private VideoViewBuilder builder;

    VideoViewErrorListener(VideoViewBuilder builder) {
        this.builder = builder;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        builder.playButton.setOnClickListener(null);
        builder.thumbView.setOnClickListener(null);
        return false;
    }
}
