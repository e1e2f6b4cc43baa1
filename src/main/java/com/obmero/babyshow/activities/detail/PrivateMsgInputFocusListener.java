package com.obmero.babyshow.activities.detail;

import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

final class PrivateMsgInputFocusListener implements View.OnClickListener {

    PrivateMsgEditActivity activity;

    PrivateMsgInputFocusListener(final PrivateMsgEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Each click creates a new Timer, which runs the keyboard toggle once with no delay on its
        // own thread.
        final Timer timer = new Timer();
        final TimerTask task = new PrivateMsgShowKeyboardTask(this);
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
