package com.obmero.babyshow.activities.message;

import android.view.View;

import java.util.Timer;

final class ShowKeyboardClickListener implements View.OnClickListener {

	ShowKeyboardClickListener(PrivateMessageSession privateMessageSession) {
		session = privateMessageSession;
	}  
	
	PrivateMessageSession session;

	@Override
	public final void onClick(View v) {
		// Runs the keyboard toggle on a new Timer thread with no delay, not inline.
		Timer timer = new Timer();
		timer.schedule(new ShowKeyboardTask(this), 0L);
	}
}
