/*
 * Toggles the soft keyboard through the activity's InputMethodManager when run.
 */
package com.obmero.babyshow.adapter;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ToggleKeyboardRunnable implements Runnable {

    private OpenFriendsAdapter adapter;

    ToggleKeyboardRunnable(OpenFriendsAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * With show flags 0 and HIDE_NOT_ALWAYS, a keyboard shown with SHOW_FORCED is not hidden by
     * this toggle.
     */
    public void run() {
        ((InputMethodManager) adapter.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }
}
