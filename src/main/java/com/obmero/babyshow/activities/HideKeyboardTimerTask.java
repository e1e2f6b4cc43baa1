/*
 * Timer task that hides the soft keyboard for the given text view, getting the input method
 * service through the owning listener's activity field.
 */
package com.obmero.babyshow.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.TimerTask;

final class HideKeyboardTimerTask extends TimerTask {
    /**
     * Only its activity field is used, to reach the input method service.
     */
    private BabyProfileDialogClickListener2 owner;
    private final TextView view;

    HideKeyboardTimerTask(BabyProfileDialogClickListener2 babyProfileDialogClickListener2, TextView textView) {
        owner = babyProfileDialogClickListener2;
        view = textView;
    }

    @Override
    public final void run() {
        // 隐藏
        InputMethodManager imm = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }
}
