package com.obmero.babyshow.lib;

import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's own AsyncTask, used for image loading: doInBackground runs on an executor, then
 * onPostExecute, or onCancelled once the task was cancelled, runs on the UI thread through
 * InternalHandler. The handler is made when the class is first used, so that must be on the UI
 * thread.
 */
public abstract class AsyncTask {
	/** Runs tasks in parallel. */
	public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(5, 128, 1,
			TimeUnit.SECONDS, new LinkedBlockingQueue(10));

	/** Runs tasks one at a time in the order they were given; used by execute. */
	public static final Executor SERIAL_EXECUTOR = new SerialExecutor((byte) 0);

	private static final InternalHandler handler = new InternalHandler((byte) 0);

	private final AsyncTaskCallable worker;

	private final FutureTask future;

	/** Set once doInBackground has been called. */
	final AtomicBoolean mTaskInvoked = new AtomicBoolean();

	private final AtomicBoolean cancelled = new AtomicBoolean();

	public AsyncTask() {
		worker = new AsyncTaskCallable(this);
		future = new AsyncFutureTask(this, worker);
	}

	protected abstract Object doInBackground(Object... params);

	protected void onPostExecute(Object result) {
	}

	protected void onProgressUpdate(Object... values) {
	}

	protected void onCancelled(Object result) {
	}

	public final boolean isCancelled() {
		return cancelled.get();
	}

	/**
	 * A task cancelled before it ran still gets onCancelled, with a null result.
	 */
	public final boolean cancel(boolean mayInterruptIfRunning) {
		cancelled.set(true);
		return future.cancel(mayInterruptIfRunning);
	}

	public final AsyncTask execute(Object... params) {
		return executeOnExecutor(SERIAL_EXECUTOR, params);
	}

	public final AsyncTask executeOnExecutor(Executor executor, Object... params) {
		worker.params = params;
		executor.execute(future);
		return this;
	}

	final void postResultIfNotInvoked(Object result) {
		if (!mTaskInvoked.get()) {
			postResult(result);
		}
	}

	final Object postResult(Object result) {
		handler.obtainMessage(1, new AsyncTaskResult(this, result)).sendToTarget();
		return result;
	}

	final void finish(Object result) {
		if (isCancelled()) {
			onCancelled(result);
		} else {
			onPostExecute(result);
		}
	}
}
