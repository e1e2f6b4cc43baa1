package com.obmero.babyshow.lib;

/**
 * A wrapper class that will ensure that after the {@link Runnable} stored in
 * {@link #command} is finished that {@link SerialExecutor#scheduleNext()} will be called from
 * {@link #serialExecutor}.
 * 
 */
final class SerialRunnable implements Runnable {
	private SerialExecutor serialExecutor;

	private final Runnable command;

	SerialRunnable(SerialExecutor executor, Runnable runnable) {
		serialExecutor = executor;
		command = runnable;
	}

	@Override
	public final void run() {
		// The finally block schedules the next command even when this one throws, so the queue
		// keeps moving.
		try {
			command.run();
			return;
		}
		finally {
			serialExecutor.scheduleNext();
		}
	}
}
