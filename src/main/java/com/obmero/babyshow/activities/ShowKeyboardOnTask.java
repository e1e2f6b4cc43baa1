/*
 * Timer task that toggles the soft keyboard for the new post activity. It runs on the timer's
 * thread and reaches the activity through the listener that scheduled it.
 */
package com.obmero.babyshow.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardOnTask extends TimerTask {
	private ShowKeyboardOnClickListener owner;

	ShowKeyboardOnTask(final ShowKeyboardOnClickListener showKeyboardOnClickListener) {
		owner = showKeyboardOnClickListener;
	}

	@Override
	public final void run() {
		final InputMethodManager mgr = (InputMethodManager) owner.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
	}
}
