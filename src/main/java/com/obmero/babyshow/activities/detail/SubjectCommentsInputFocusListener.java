package com.obmero.babyshow.activities.detail;

import android.view.View;

import com.obmero.babyshow.utils.TimerUtils;

final class SubjectCommentsInputFocusListener implements View.OnClickListener {

    SubjectCommentsActivity activity;

    SubjectCommentsInputFocusListener(final SubjectCommentsActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v) {
        // Each click runs the keyboard toggle once, immediately, off the UI thread, on a Timer
        // thread of its own that ends after it.
        TimerUtils.runTask(new SubjectCommentsShowKeyboardTask(this), 0);
    }

}
