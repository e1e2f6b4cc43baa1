package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.utils.TimerUtils;

/**
 * Clears the search box, then shows the soft keyboard.
 */
final class SearchUserClearClickListener implements View.OnClickListener {
    SearchUserActivity activity;
    
    SearchUserClearClickListener(SearchUserActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        this.activity.searchEditText.setText("");
        // The keyboard is shown from a Timer task at zero delay rather than inline.
        TimerUtils.runTask(new SearchUserClearShowKeyboardTask(this), 0);
    }
}
