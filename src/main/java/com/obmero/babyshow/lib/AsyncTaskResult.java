package com.obmero.babyshow.lib;

/**
 * Pairs a task with the data sent to the UI-thread handler.
 */
final class AsyncTaskResult {
	final AsyncTask task;

	/**
	 * Message 1 reads only params[0]; message 2 reads all of them.
	 */
	final Object[] params;

	AsyncTaskResult(AsyncTask param, Object... data) {
		task = param;
		params = data;
	}
}
