/*
 * Once the MediaPlayer is prepared, reads the duration in milliseconds from the activity's
 * videoView. It shows the duration as text via formatTime on whole seconds, for example 65400 ms
 * gives 65, and makes it the progress bar's maximum. Only then does it attach the activity's click
 * listener to the video view.
 */
package com.obmero.babyshow.activities.detail.view;

import android.media.MediaPlayer;
import android.widget.TextView;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    private VideoPreviewActivity activity;

    VideoPreparedListener(VideoPreviewActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        int duration = this.activity.videoView.getDuration();

        TextView textView = this.activity.durationText;
        VideoPreviewActivity videoPreviewActivity = this.activity;
        textView.setText(VideoPreviewActivity.formatTime(duration / 1000));

        this.activity.progressBar.setMax(duration);

        this.activity.videoView.setOnClickListener(this.activity.clickListener);
    }
}
