/*
 * Timer task for the code countdown; each tick fires on the Timer thread and posts a
 * CountdownUpdateRunnable to the UI thread, where views may be changed.
 */
package com.obmero.babyshow.activities;

import java.util.TimerTask;

final class CountdownTimerTask extends TimerTask {
	
	FindPWDActivity activity;
	
	CountdownTimerTask(FindPWDActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.runOnUiThread(new CountdownUpdateRunnable(this));
	}
}
