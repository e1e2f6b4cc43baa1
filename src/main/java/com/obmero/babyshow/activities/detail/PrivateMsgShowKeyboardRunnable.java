/*
 * Runnable that flips the private-message editor's soft keyboard: toggleSoftInput shows it when it
 * is hidden and hides it when it is shown, and HIDE_NOT_ALWAYS keeps a keyboard the user opened
 * explicitly from being hidden.
 */
package com.obmero.babyshow.activities.detail;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class PrivateMsgShowKeyboardRunnable implements Runnable {

    private PrivateMsgEditActivity activity;

    PrivateMsgShowKeyboardRunnable(final PrivateMsgEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
