/*
 * Performs one countdown tick on the UI thread: it shows the remaining seconds on the code button,
 * swaps in a resend-tips listener on the first tick, and at zero stops the timer and restores the
 * get-code listener.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.R;

final class CountdownUpdateRunnable implements Runnable {

	CountdownTimerTask task;
	
	CountdownUpdateRunnable(CountdownTimerTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.activity.getCodeButton.setText(String
				.valueOf(task.activity.remainingSeconds));
		// SecurityCodeResultRunnable sets remainingSeconds to countdownSeconds, so this matches on
		// the first tick after that reset.
		if (task.activity.remainingSeconds == task.activity.countdownSeconds) {
			task.activity.getCodeButton
					.setOnClickListener(new CountdownResendClickListener(this));
		}

		// Example with countdownSeconds 60: ticks show 60 down to 0, then the timer is cancelled,
		// the label becomes the retry text and getCodeListener is reinstalled.
		if (task.activity.remainingSeconds == 0) {
			task.activity.countdownTimer.cancel();
			task.activity.getCodeButton.setText(task.activity
					.getResources().getString(R.string.retry));
			task.activity.getCodeButton
					.setOnClickListener(task.activity.getCodeListener);
		}
		// Runs after every tick, including the last, so remainingSeconds ends at -1.
		task.activity.remainingSeconds--;
	}
}
