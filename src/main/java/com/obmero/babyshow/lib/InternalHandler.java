package com.obmero.babyshow.lib;

import android.os.Handler;
import android.os.Message;

/**
 * An {@link android.os.Handler} that should be used for communicating
 * between the UI thread and background threads.
 */
final class InternalHandler extends Handler {
	private InternalHandler() {
	}

	InternalHandler(byte ignored) {
		this();
	}

	@Override
	public final void handleMessage(Message message) {
		// message.obj must be an AsyncTaskResult; what 1 delivers the first param to the task, 2
		// delivers all params as progress, others are ignored.
		AsyncTaskResult result = (AsyncTaskResult) message.obj;
		switch (message.what) {
		case 1:
			result.task.finish(result.params[0]);
			return;
		case 2:
			result.task.onProgressUpdate(result.params);
			return;
		default:
			return;
		}
	}
}
