package com.obmero.babyshow.activities.detail;

import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

final class ShowKeyboardClickListener implements View.OnClickListener {
    CommentActivity commentActivity;

    ShowKeyboardClickListener(CommentActivity commentActivity) {
        this.commentActivity = commentActivity;
    }

    @Override
    public final void onClick(View v) {
        // Toggles the keyboard on a new Timer thread with no delay.
        final Timer timer = new Timer(true);
        final TimerTask toggle = new ToggleInputTask(this);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    toggle.run();
                } finally {
                    timer.cancel();
                }
            }
        }, 0L);
    }
}
