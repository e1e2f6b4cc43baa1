package com.obmero.babyshow.activities.detail;

import android.view.View;

import java.util.Timer;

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
        timer.schedule(new SubjectCommentsShowKeyboardTask(this), 0);
    }

}
