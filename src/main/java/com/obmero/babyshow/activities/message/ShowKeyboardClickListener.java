/*
 * Click handler for the keyboard key in the emoticon panel; it schedules ShowKeyboardTask through
 * TimerUtils with a delay of 0.
 */
package com.obmero.babyshow.activities.message;

import android.view.View;

import com.obmero.babyshow.utils.TimerUtils;

final class ShowKeyboardClickListener implements View.OnClickListener {

	ShowKeyboardClickListener(PrivateMessageSession privateMessageSession) {
		session = privateMessageSession;
	}  
	
	/**
	 * Read by ShowKeyboardTask to reach the activity.
	 */
	PrivateMessageSession session;

	@Override
	public final void onClick(View v) {
		TimerUtils.runTask(new ShowKeyboardTask(this), 0);
	}
}
