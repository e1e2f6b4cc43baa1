package com.obmero.babyshow.utils;

import java.util.TimerTask;

/**
 * Adapts a Runnable to a one-shot TimerTask; it runs on the Timer's thread, not the UI thread.
 */
final class RunnableTask extends TimerTask {
	private final Runnable runnable;
	
	RunnableTask(Runnable runnable) {
		this.runnable = runnable;
	}
	
	@Override
	public final void run() {
		runnable.run();
	}
}
