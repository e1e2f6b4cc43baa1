/*
 * Timer task that toggles the soft keyboard through the owner listener's adapter context, giving
 * the reply input focused by ReplyToggleListener a keyboard.
 */
package com.obmero.babyshow.adapter;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask{
	private ReplyToggleListener owner;

	ShowKeyboardTask(ReplyToggleListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) owner.adapter.context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Toggles instead of forcing the keyboard to show, with HIDE_NOT_ALWAYS as the hide flag.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
