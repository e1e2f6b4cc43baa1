/*
 * Timer task scheduled after ToggleInputPanelListener hides the emoticon panel; it toggles the
 * soft keyboard, reaching the activity through the listener's session field.
 */
package com.obmero.babyshow.activities.message;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ToggleSoftInputTask extends TimerTask {

	ToggleSoftInputTask(ToggleInputPanelListener listener) {
		listener1 = listener;
	} 
	
	private ToggleInputPanelListener listener1;

	@Override
	public final void run() {
		InputMethodManager inputMgr = (InputMethodManager) listener1.session
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
