/*
 * Toggles the host page's soft keyboard, showing it if hidden and hiding it if shown, with no show
 * flags and HIDE_NOT_ALWAYS as the hide flag.
 */
package com.obmero.babyshow.activities;

import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable implements Runnable {

    private HostPageActivity activity;

    ShowKeyboardRunnable(HostPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((InputMethodManager) this.activity.getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
