/*
 * Resets the activity's player when one exists, then calls resetRecording, so playback is cleared
 * before the recording is reset.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {

    private CommentListActivity activity;

    ResetClickListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.player != null) {
            this.activity.player.reset();
        }
        this.activity.resetRecording();
    }
}
