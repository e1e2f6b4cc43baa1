package com.obmero.babyshow.activities;

import android.view.View;

import java.util.Timer;

/**
 * 点击清除按钮监听器.
 */
final class ThemeEditClearClickListener implements View.OnClickListener {
	ThemeEditActivity activity;
	
	ThemeEditClearClickListener(ThemeEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.tagEditText.setText("");
		// After the text is cleared, a zero-delay timer task toggles the soft keyboard.
		new Timer().schedule(new ShowKeyboardTask(this), 0);
	}

}
