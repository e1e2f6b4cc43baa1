package com.obmero.babyshow.lib;

/**
 * A callable that marks the task as invoked, runs its background work
 * at background thread priority and posts the result.
 */
final class AsyncTaskCallable extends ParamsCallable {
	private AsyncTask task;

	AsyncTaskCallable(AsyncTask asyncTask) {
		super((byte) 0);
		task = asyncTask;
	}

	@Override
	public final Object call() {
		// Set before the work runs, so the flag is true even if the work throws.
		task.mTaskInvoked.set(true);
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		return task.postResult(task.doInBackground(params));
	}
}
