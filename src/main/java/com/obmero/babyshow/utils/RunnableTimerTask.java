/*
 * Wraps a Runnable as a TimerTask for TimerUtils' periodic runs. It never cancels its Timer.
 */
package com.obmero.babyshow.utils;

import java.util.TimerTask;

final class RunnableTimerTask extends TimerTask {
	private final Runnable runnable;
	
	RunnableTimerTask(Runnable runnable) {
		this.runnable = runnable;
	}
	
	@Override
	public final void run() {
		runnable.run();
	}
}
