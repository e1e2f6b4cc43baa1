/*
 * Toggles the soft keyboard through InputMethodManager when run, so it shows the keyboard only if
 * the keyboard is hidden at that moment; its body matches FocusInputRunnable.
 */
package com.obmero.babyshow.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowInputMethodRunnable implements Runnable {
    private MoreActivity activity;

    ShowInputMethodRunnable(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
