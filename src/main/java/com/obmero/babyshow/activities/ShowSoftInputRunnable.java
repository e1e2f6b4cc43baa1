/*
 * Toggles the soft keyboard through the activity's InputMethodManager; being a toggle, running it
 * while the keyboard is shown hides it.
 */
package com.obmero.babyshow.activities;

import android.view.inputmethod.InputMethodManager;

final class ShowSoftInputRunnable implements Runnable {

    private AddMemorabiliaActivity activity;

    ShowSoftInputRunnable(AddMemorabiliaActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        ((InputMethodManager)activity.getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
