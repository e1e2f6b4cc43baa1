/*
 * Click handler that switches the bottom area between the emoticon panel and the soft keyboard.
 */
package com.obmero.babyshow.activities.message;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obmero.babyshow.utils.TimerUtils;

final class ToggleInputPanelListener implements View.OnClickListener {

	ToggleInputPanelListener(
			PrivateMessageSession privateMessageSession) {
		session = privateMessageSession;
	}

	PrivateMessageSession session;

	@Override
	public final void onClick(View view) {
		// Opening the panel hides the keyboard first; closing it hides the panel and hands the
		// keyboard toggle to ToggleSoftInputTask through TimerUtils with a delay of 0.
		if (session.emotionPanel.getVisibility() != View.VISIBLE) {
			// 隐藏键盘
			InputMethodManager inputMgr = (InputMethodManager) session
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMgr.hideSoftInputFromWindow(session.inputEditText.getWindowToken(), 0);
			session.emotionPanel.setVisibility(View.VISIBLE);
		} else {
			session.emotionPanel.setVisibility(View.GONE);
			TimerUtils.runTask(new ToggleSoftInputTask(this), 0);
		}
	}
}
