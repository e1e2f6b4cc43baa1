package com.obmero.babyshow.activities;

import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

final class ShowKeyboardOnClickListener implements View.OnClickListener {
	NewPostActivity activity;

	ShowKeyboardOnClickListener(final NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public final void onClick(final View v) {
		// Each click makes a new Timer. Its task runs once, at once, on the timer's own thread.
		final Timer timer = new Timer();
		final TimerTask task = new ShowKeyboardOnTask(this);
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
