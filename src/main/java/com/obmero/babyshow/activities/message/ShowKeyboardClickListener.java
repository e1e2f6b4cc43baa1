package com.obmero.babyshow.activities.message;

import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

final class ShowKeyboardClickListener implements View.OnClickListener {

	ShowKeyboardClickListener(PrivateMessageSession privateMessageSession) {
		session = privateMessageSession;
	}  
	
	PrivateMessageSession session;

	@Override
	public final void onClick(View v) {
		// Runs the keyboard toggle on a new Timer thread with no delay, not inline.
		final Timer timer = new Timer();
		final TimerTask task = new ShowKeyboardTask(this);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					task.run();
				} finally {
					timer.cancel();
				}
			}
		}, 0L);
	}
}
