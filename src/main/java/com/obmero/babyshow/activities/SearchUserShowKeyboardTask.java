/*
 * Timer task that toggles the search screen's soft keyboard rather than forcing it open. Because
 * it is a toggle, a keyboard that is already showing is hidden.
 */
package com.obmero.babyshow.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class SearchUserShowKeyboardTask extends TimerTask {
    private SearchUserActivity activity;
    
    SearchUserShowKeyboardTask(SearchUserActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
