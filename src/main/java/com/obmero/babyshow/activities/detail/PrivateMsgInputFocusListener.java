package com.obmero.babyshow.activities.detail;

import android.view.View;

import com.obmero.babyshow.utils.TimerUtils;

final class PrivateMsgInputFocusListener implements View.OnClickListener {

    PrivateMsgEditActivity activity;

    PrivateMsgInputFocusListener(final PrivateMsgEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Each click runs the keyboard toggle once with no delay on a Timer thread of its own,
        // which ends after it.
        TimerUtils.runTask(new PrivateMsgShowKeyboardTask(this), 0);
    }

}
