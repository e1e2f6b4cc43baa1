/*
 * Runnable that toggles the soft keyboard for ForumCommentActivity through InputMethodManager,
 * using HIDE_NOT_ALWAYS as the hide flag.
 */
package com.obmero.babyshow.activities.detail;

import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable implements Runnable {

    private ForumCommentActivity activity;

    ShowKeyboardRunnable(ForumCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService("input_method");
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
