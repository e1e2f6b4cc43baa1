/*
 * When preview playback finishes, stops the periodic progress updates and shows progress at the
 * full duration. It restores the play icon and thumbnail, then rewinds so the next start begins at
 * zero.
 */
package com.obmero.babyshow.activities.detail.view;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.view.View;

import com.obmero.babyshow.R;

final class VideoPreviewCompletionListener implements OnCompletionListener {
    private VideoPreviewActivity activity;

    VideoPreviewCompletionListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The progress runnable is removed first so that a pending tick cannot overwrite the final
        // full-duration progress.
        activity.handler.removeCallbacks(activity.progressRunnable);
        VideoPreviewActivity.updateProgress(activity, activity.videoView.getDuration());
        activity.playButton.setImageResource(R.drawable.play);
        activity.thumbnailView.setVisibility(View.VISIBLE);
        activity.videoView.seekTo(0);
    }
}
