/*
 * Toggles the soft keyboard through the input method service of the adapter's context. Because it
 * toggles, running it while the keyboard is showing hides it instead.
 */
package com.obmero.babyshow.adapter;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable implements Runnable {

    private NotificationListAdapter adapter;

    ShowKeyboardRunnable(NotificationListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        final InputMethodManager imm = (InputMethodManager) adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
