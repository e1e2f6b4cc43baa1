package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.utils.TimerUtils;

/**
 * Clears the search box, then shows the soft keyboard.
 */
final class SearchUserV2ClearClickListener implements View.OnClickListener {
    SearchUserV2Activity activity;
    
    SearchUserV2ClearClickListener(SearchUserV2Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        this.activity.searchEditText.setText("");
        // The keyboard is shown from a Timer task at zero delay rather than inline.
        TimerUtils.runTask(new SearchUserV2ClearShowKeyboardTask(this), 0);
    }
}
