/*
 * Switches between the emoji panel and the soft keyboard. If the panel is not visible, it hides
 * the keyboard and shows the panel. Otherwise it removes the panel and schedules
 * PrivateMsgEditKeyboardTimerTask with no delay to bring the keyboard back.
 */
package com.obmero.babyshow.activities.detail;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obmero.babyshow.utils.TimerUtils;

final class PrivateMsgEditKeyboardClickListener implements View.OnClickListener {

	PrivateMsgEditActivity activity;

	PrivateMsgEditKeyboardClickListener(PrivateMsgEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.emotionPanel.getVisibility() != View.VISIBLE) {
			InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden through the edit text's window token before the panel
			// appears.
			imm.hideSoftInputFromWindow(activity.editText.getWindowToken(), 0);
			activity.emotionPanel.setVisibility(View.VISIBLE);
		} else {
			// GONE frees the panel's space for the keyboard.
			activity.emotionPanel.setVisibility(View.GONE);
			TimerUtils.runTask(new PrivateMsgEditKeyboardTimerTask(this), 0);
		}
	}

}
