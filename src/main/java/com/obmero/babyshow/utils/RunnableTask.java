package com.obmero.babyshow.utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Adapts a Runnable to a one-shot TimerTask; it runs on the Timer's thread, not the UI thread.
 */
final class RunnableTask extends TimerTask {
	private final Runnable runnable;
	private final Timer timer;
	
	RunnableTask(Runnable runnable, Timer timer) {
		this.runnable = runnable;
		this.timer = timer;
	}
	
	@Override
	public final void run() {
		try {
			runnable.run();
		} finally {
			// One-shot: the Timer's thread ends once the task has run.
			timer.cancel();
		}
	}
}
