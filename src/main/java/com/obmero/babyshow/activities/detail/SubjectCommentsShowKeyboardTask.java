/*
 * TimerTask that flips the comment screen's soft keyboard. It reaches the activity through the
 * input focus listener that created it, so that listener's activity field must be set before the
 * task runs.
 */
package com.obmero.babyshow.activities.detail;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class SubjectCommentsShowKeyboardTask extends TimerTask {

    private SubjectCommentsInputFocusListener owner;

    SubjectCommentsShowKeyboardTask(final SubjectCommentsInputFocusListener listener) {
        super();
        this.owner = listener;
    }

    @Override
    public final void run() {
        final InputMethodManager imm = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
