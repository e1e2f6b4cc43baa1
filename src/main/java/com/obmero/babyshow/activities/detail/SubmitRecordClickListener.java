/*
 * Submits the recorded audio comment after resetting any playback. Submission is refused while
 * recordState is 1. It also requires the audio file to exist and elapsedSeconds to exceed 3; for
 * example, a 3-second recording is rejected and a 4-second one passes.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;
import android.widget.Toast;

final class SubmitRecordClickListener implements View.OnClickListener
{
    private CommentListActivity activity;

    SubmitRecordClickListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.player != null) {
            this.activity.player.reset();
        }

        // state 1: still recording
        if (this.activity.recordState == 1) {
            Toast.makeText(this.activity, "正在录音中，无法提交，请停止录音！", Toast.LENGTH_SHORT).show();
        } else {
            if (this.activity.audioFile.exists() && this.activity.elapsedSeconds > 3)
            {
                // The panel is hidden before submitAudioComment starts.
                this.activity.recordPanel.setVisibility(View.GONE);
                CommentListActivity.submitAudioComment(this.activity);
            } else {
                Toast.makeText(this.activity, "录音没有超过3秒，请重新录制", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
