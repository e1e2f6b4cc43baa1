package com.obmero.babyshow.activities;

import android.view.View;

import java.util.Timer;

/**
 * 点击清除按钮监听器.
 */
final class ThemeEditClearClickListener implements View.OnClickListener {
	ThemeEditActivity activity;
	
	private static final Timer KEYBOARD_TIMER = new Timer(true);
	
	ThemeEditClearClickListener(ThemeEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.tagEditText.setText("");
		// After the text is cleared, a zero-delay timer task shows the soft keyboard.
		KEYBOARD_TIMER.schedule(new ShowKeyboardTask(this), 0);
	}

}
