/*
 * Handler bound to the given Looper that ignores every message; posted Runnables still run.
 */
package com.obmero.babyshow.services;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class EmptyHandler extends Handler {
	EmptyHandler(Looper looper) {
		super(looper);
	}

	public final void handleMessage(Message msg) {
		// empty
	}
}
