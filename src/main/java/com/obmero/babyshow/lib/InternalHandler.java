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
		// calls AsyncTask.a(), others are ignored.
		AsyncTaskResult result = (AsyncTaskResult) message.obj;
		switch (message.what) {
		case 1:
			AsyncTask.access$100(result.task, result.params[0]);
			return;
		case 2:
			AsyncTask.a();
			return;
		default:
			return;
		}
	}
}
