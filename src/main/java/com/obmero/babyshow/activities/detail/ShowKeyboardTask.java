/*
 * TimerTask that toggles the soft keyboard through the activity of the ToggleInputClickListener
 * that scheduled it, using HIDE_NOT_ALWAYS as the hide flag.
 */
package com.obmero.babyshow.activities.detail;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask {

    private ToggleInputClickListener owner;

    ShowKeyboardTask(ToggleInputClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) this.owner.activity.getSystemService("input_method");
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
