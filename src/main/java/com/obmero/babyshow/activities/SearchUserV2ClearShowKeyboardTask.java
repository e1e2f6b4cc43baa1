package com.obmero.babyshow.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Shows the soft keyboard on the Timer's thread after the search box is cleared.
 */
final class SearchUserV2ClearShowKeyboardTask extends TimerTask {
    private SearchUserV2ClearClickListener owner;
    
    SearchUserV2ClearShowKeyboardTask(SearchUserV2ClearClickListener listener) {
        this.owner = listener;
    }
    
    @Override
    public final void run() {
        ((InputMethodManager) this.owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(this.owner.activity.searchEditText, 0);
    }
}
