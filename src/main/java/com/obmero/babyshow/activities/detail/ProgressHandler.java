/*
 * Handler that applies MIC_VOLUME messages to the activity's progressBar, using arg1 as the
 * progress value; messages with any other what value are ignored.
 */
package com.obmero.babyshow.activities.detail;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler {

    private CommentListActivity activity;

    ProgressHandler(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case CommentListActivity.MIC_VOLUME:
                activity.progressBar.setProgress(msg.arg1);
        }
    }
}
