/*
 * TimerTask that flips the comment screen's soft keyboard after the emotion panel is hidden; it
 * reaches the activity through the toggle listener that created it.
 */
package com.obmero.babyshow.activities.detail;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class SubjectCommentsToggleKeyboardTask extends TimerTask {

    private SubjectCommentsToggleInputListener owner;

    SubjectCommentsToggleKeyboardTask(final SubjectCommentsToggleInputListener listener) {
        super();
        this.owner = listener;
    }

    @Override
    public final void run() {
        final InputMethodManager imm = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
