/*
 * On click, hands a ToggleKeyboardTask to TimerUtils.runTask with delay 0; the task toggles the
 * soft keyboard for this listener's activity.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

import com.obmero.babyshow.utils.TimerUtils;

final class DelayedKeyboardClickListener implements View.OnClickListener {

    /**
     * Package-private so ToggleKeyboardTask can reach the activity through this listener.
     */
    ForumCommentActivity activity;

    DelayedKeyboardClickListener(ForumCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TimerUtils.runTask(new ToggleKeyboardTask(this), 0);
    }
}
