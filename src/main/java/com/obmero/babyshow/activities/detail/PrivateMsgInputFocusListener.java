package com.obmero.babyshow.activities.detail;

import android.view.View;

import java.util.Timer;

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
        timer.schedule(new PrivateMsgShowKeyboardTask(this), 0);
    }

}
