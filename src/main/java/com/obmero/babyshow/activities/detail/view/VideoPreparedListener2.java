/*
 * Once the video is prepared, shows its length in seconds, sets the progress bar's range in
 * milliseconds and enables the default click listener on the video view.
 */
package com.obmero.babyshow.activities.detail.view;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;

final class VideoPreparedListener2 implements OnPreparedListener {
    private VideoViewBuilder builder;

    VideoPreparedListener2(VideoViewBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        final int duration = builder.videoView.getDuration();
        // getDuration is in milliseconds. For 95000 ms, formatTime receives 95 while the bar's max
        // becomes 95000.
        builder.durationText.setText(VideoViewBuilder.formatTime(duration / 1000));
        builder.progressBar.setMax(duration);
        builder.videoView.setOnClickListener(builder.defaultClickListener);
    }
}
