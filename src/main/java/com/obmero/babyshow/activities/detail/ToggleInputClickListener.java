/*
 * Switches the input area between the emotion panel and the soft keyboard. When the panel is
 * hidden, it hides the keyboard for commentInput and shows the panel. When the panel is visible,
 * it hides it and schedules a ShowKeyboardTask with delay 0 to toggle the keyboard back.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obmero.babyshow.utils.TimerUtils;

final class ToggleInputClickListener implements View.OnClickListener {

    /**
     * Package-private so ShowKeyboardTask can reach the activity through this listener.
     */
    ForumCommentActivity activity;

    ToggleInputClickListener(ForumCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.emotionPanel.getVisibility() != View.VISIBLE) {
            InputMethodManager imm = (InputMethodManager) this.activity.getSystemService("input_method");
            imm.hideSoftInputFromWindow(this.activity.commentInput.getWindowToken(), 0);
            this.activity.emotionPanel.setVisibility(View.VISIBLE);
        } else {
            this.activity.emotionPanel.setVisibility(View.GONE);
            TimerUtils.runTask(new ShowKeyboardTask(this), 0);
        }
    }
}
