/*
 * Opens the recording panel and switches the controls to recording mode. The play button becomes
 * reset, the record button is disabled with an ellipsis label, elapsed seconds and record state
 * are reset, the icon shows active, and audio playback in the comment list stops.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

import com.obmero.babyshow.R;

final class RecordClickListener implements View.OnClickListener {

    private CommentListActivity activity;

    RecordClickListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.recordPanel.setVisibility(View.VISIBLE);
        this.activity.playButton.setText(R.string.button_reset);
        this.activity.playButton.setEnabled(true);
        this.activity.recordButton.setText("...");
        this.activity.recordButton.setEnabled(false);
        CommentListActivity.resetElapsedSeconds(this.activity);
        CommentListActivity.resetRecordState(this.activity);
        this.activity.recordIcon.setImageResource(R.drawable.radio_active);

        // commentAdapter may be null, so playback is stopped only when it exists.
        if (null != this.activity.commentAdapter) {
            this.activity.commentAdapter.stopAudioPlay();
        }
    }
}
