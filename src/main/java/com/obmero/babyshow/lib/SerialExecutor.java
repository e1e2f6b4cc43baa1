/*
 * Runs tasks one at a time on the thread pool. execute wraps each task in SerialRunnable and
 * starts it only when no task is active. Each wrapper calls scheduleNext when it finishes, which
 * polls the next task. Both methods synchronize on the executor, so active and the queue change
 * together.
 */
package com.obmero.babyshow.lib;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * A class that applies serial ordering to asynchronously submitted tasks.
 * 
 */
final class SerialExecutor implements Executor {
	private Runnable active;

	private ArrayDeque tasks;

	private SerialExecutor() {
		tasks = new ArrayDeque();
	}

	SerialExecutor(byte ignored) {
		this();
	}

	protected final synchronized void scheduleNext() {
		active = (Runnable) tasks.poll();
		if (active != null) {
			AsyncTask.THREAD_POOL_EXECUTOR.execute(active);
		}
	}

	@Override
	public final synchronized void execute(Runnable command) {
		tasks.offer(new SerialRunnable(this, command));
		if (active == null) {
			scheduleNext();
		}
	}
}
