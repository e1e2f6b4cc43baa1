/*
 * Switches the subject page between its loading and loaded states. Message 0 shows the progress
 * view and hides the action button; message 1 does the reverse.
 */
package com.obmero.babyshow.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class LoadingViewHandler extends Handler {

    private MigeSubjectActivity activity;

    LoadingViewHandler(MigeSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code falls through the switch and changes nothing. WebProgressListener
        // sends 1 once a page reaches full progress.
        if (!Thread.currentThread().isInterrupted()) {
            switch (msg.what) {
                case 0:
                    activity.progressView.setVisibility(View.VISIBLE);
                    activity.actionButton.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    activity.progressView.setVisibility(View.INVISIBLE);
                    activity.actionButton.setVisibility(View.VISIBLE);
                    break;
            }
        }
        super.handleMessage(msg);
    }

}
