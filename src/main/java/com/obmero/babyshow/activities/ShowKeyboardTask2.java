/*
 * TimerTask for the note screen that toggles the soft keyboard through InputMethodManager, showing
 * it when hidden and hiding it when shown.
 */
package com.obmero.babyshow.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask2 extends TimerTask {

	public ShowKeyboardTask2(NoteActivity activity) {
		this.activity = activity;
	}

	private NoteActivity activity;

	/**
	 * This runs on the Timer's thread, not on the UI thread.
	 */
	@Override
	public final void run() {
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

};
