package com.obmero.babyshow.lib;

import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The future of an AsyncTask: when it ends without having run the work (cancelled first), the
 * task's result is still posted so that onCancelled is called.
 */
final class AsyncFutureTask extends FutureTask {
	private AsyncTask task;

	AsyncFutureTask(AsyncTask task, AsyncTaskCallable callable) {
		super(callable);
		this.task = task;
	}

	@Override
	protected final void done() {
		try {
			task.postResultIfNotInvoked(get());
		} catch (InterruptedException e) {
			Log.w("AsyncTask", e);
		} catch (ExecutionException e) {
			throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
		} catch (CancellationException e) {
			task.postResultIfNotInvoked(null);
		}
	}
}
