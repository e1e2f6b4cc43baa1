/*
 * When playback in the builder's video view ends, cancels the progress runnable and shows progress
 * at the full duration. It brings back the poster, play icon and thumbnail, then seeks to the
 * start.
 */
package com.obmero.babyshow.activities.detail.view;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.view.View;

import com.obmero.babyshow.R;

final class VideoViewCompletionListener implements OnCompletionListener {
    private VideoViewBuilder builder;

    VideoViewCompletionListener(VideoViewBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // progressRunnable2 is removed before updateProgress so that a pending tick cannot replace
        // the final value.
        builder.handler2.removeCallbacks(builder.progressRunnable2);
        builder.updateProgress(builder.videoView.getDuration());
        builder.posterView.setVisibility(View.VISIBLE);
        builder.playButton.setImageResource(R.drawable.play);
        builder.thumbView.setVisibility(View.VISIBLE);
        builder.videoView.seekTo(0);
    }
}
