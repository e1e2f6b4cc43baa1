/*
 * Toggles the soft keyboard for the owning listener's activity. It passes 0 as the show flags and
 * HIDE_NOT_ALWAYS as the hide flags.
 */
package com.obmero.babyshow.activities.detail;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class PrivateMsgEditKeyboardTimerTask extends TimerTask {

	private PrivateMsgEditKeyboardClickListener owner;

	PrivateMsgEditKeyboardTimerTask(PrivateMsgEditKeyboardClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager)owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
