/*
 * On click, schedules a ToggleInputTask through TimerUtils with zero delay; the task reaches
 * CommentActivity through this listener's package-visible field to toggle the soft keyboard.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

import com.obmero.babyshow.utils.TimerUtils;

final class ShowKeyboardClickListener implements View.OnClickListener {
    CommentActivity commentActivity;

    ShowKeyboardClickListener(CommentActivity commentActivity) {
        this.commentActivity = commentActivity;
    }

    @Override
    public final void onClick(View v) {
        TimerUtils.runTask(new ToggleInputTask(this), 0);
    }
}
