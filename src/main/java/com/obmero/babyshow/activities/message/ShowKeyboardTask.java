/*
 * Timer task that toggles the soft keyboard for the session activity; ShowKeyboardClickListener
 * schedules it.
 */
package com.obmero.babyshow.activities.message;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask {

	ShowKeyboardTask(ShowKeyboardClickListener listener) {
		showkeyboardclicklistener = listener;
	}

	private ShowKeyboardClickListener showkeyboardclicklistener;

	public final void run() {
		InputMethodManager inputMgr = (InputMethodManager) showkeyboardclicklistener.session
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput shows the keyboard if hidden and hides it if shown, so this toggles
		// rather than forces a show.
		inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
