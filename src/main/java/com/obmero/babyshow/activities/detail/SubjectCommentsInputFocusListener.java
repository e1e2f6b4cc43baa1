package com.obmero.babyshow.activities.detail;

import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

final class SubjectCommentsInputFocusListener implements View.OnClickListener {

    SubjectCommentsActivity activity;

    SubjectCommentsInputFocusListener(final SubjectCommentsActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v) {
        // Each click creates a new Timer that runs the keyboard toggle once, immediately, off the
        // UI thread.
        final Timer timer = new Timer();
        final TimerTask task = new SubjectCommentsShowKeyboardTask(this);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    timer.cancel();
                }
            }
        }, 0);
    }

}
