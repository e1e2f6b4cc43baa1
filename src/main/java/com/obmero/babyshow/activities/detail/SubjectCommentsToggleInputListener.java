/*
 * Switches the comment input between the emotion panel and the soft keyboard. If the panel is not
 * visible, it hides the keyboard and shows the panel. Otherwise it hides the panel and toggles the
 * keyboard from a timer thread.
 */
package com.obmero.babyshow.activities.detail;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obmero.babyshow.utils.TimerUtils;

final class SubjectCommentsToggleInputListener implements View.OnClickListener {

    SubjectCommentsActivity activity;

    SubjectCommentsToggleInputListener(final SubjectCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // INVISIBLE also counts as not visible here, so it is handled like GONE and opens the
        // panel.
        if (activity.emotionPanel.getVisibility() != View.VISIBLE) { // 需要打开表情面板
            final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.inputEditText.getWindowToken(), 0);
            activity.emotionPanel.setVisibility(View.VISIBLE);
            return;
        }
        // 需要打开键盘
        activity.emotionPanel.setVisibility(View.GONE);
        TimerUtils.runTask(new SubjectCommentsToggleKeyboardTask(this), 0);
    }

}
