/*
 * TimerTask version of the private-message keyboard toggle, run by the input's click listener. It
 * reaches the activity through that listener's field, so that field must be set before the task
 * runs.
 */
package com.obmero.babyshow.activities.detail;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class PrivateMsgShowKeyboardTask extends TimerTask {

    private PrivateMsgInputFocusListener owner;

    PrivateMsgShowKeyboardTask(final PrivateMsgInputFocusListener listener) {
        super();
        this.owner = listener;
    }

    @Override
    public final void run() {
        final InputMethodManager imm = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
