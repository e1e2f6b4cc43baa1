package com.obmero.babyshow.activities;

import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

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
        final Timer timer = new Timer();
        final TimerTask task = new SearchUserClearShowKeyboardTask(this);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    timer.cancel();
                }
            }
        }, 0);
    }
}
