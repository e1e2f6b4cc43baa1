/*
 * Timer task that toggles the soft keyboard for the forum post activity, reaching the activity
 * through the listener that scheduled it. With no show flags and HIDE_NOT_ALWAYS, a closed
 * keyboard opens and an open one closes unless it was forced open.
 */
package com.obmero.babyshow.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardDelayTask extends TimerTask {

	private ShowKeyboardDelayClickListener owner;

	ShowKeyboardDelayTask(final ShowKeyboardDelayClickListener showKeyboardDelayClickListener) {
		owner = showKeyboardDelayClickListener;
	}

	@Override
	public final void run() {
		final InputMethodManager mgr = (InputMethodManager) owner.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
