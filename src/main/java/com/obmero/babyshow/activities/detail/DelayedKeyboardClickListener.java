package com.obmero.babyshow.activities.detail;

import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

final class DelayedKeyboardClickListener implements View.OnClickListener {

    ForumCommentActivity activity;

    DelayedKeyboardClickListener(ForumCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Timer timer = new Timer();
        final TimerTask task = new ToggleKeyboardTask(this);
        // The keyboard toggle is scheduled with 0 delay on a Timer thread instead of running in
        // the click.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    timer.cancel();
                }
            }
        }, 0L);
    }
}
