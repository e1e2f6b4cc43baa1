package com.obmero.babyshow.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 显示键盘定时任务监听器.
 */
final class ThemeWallDetailEditShowKeyboardTask extends TimerTask {
	private ThemeWallDetailEditClearClickListener owner;
	
	ThemeWallDetailEditShowKeyboardTask(ThemeWallDetailEditClearClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// This toggles rather than shows the keyboard, so a keyboard that is already visible gets
		// hidden instead.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
}
