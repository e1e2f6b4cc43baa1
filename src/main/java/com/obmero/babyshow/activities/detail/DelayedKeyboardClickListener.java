package com.obmero.babyshow.activities.detail;

import android.view.View;

import java.util.Timer;

final class DelayedKeyboardClickListener implements View.OnClickListener {

    ForumCommentActivity activity;

    DelayedKeyboardClickListener(ForumCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Timer timer = new Timer();
        // The keyboard toggle is scheduled with 0 delay on a Timer thread instead of running in
        // the click.
        timer.schedule(new ToggleKeyboardTask(this), 0L);
    }
}
