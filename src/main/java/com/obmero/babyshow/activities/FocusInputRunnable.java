/*
 * When run, toggles the soft keyboard through the activity's InputMethodManager, showing it if
 * hidden and hiding it if shown, with HIDE_NOT_ALWAYS as the hide flag.
 */
package com.obmero.babyshow.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class FocusInputRunnable implements Runnable {

    private MoreActivity activity;

    FocusInputRunnable(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
