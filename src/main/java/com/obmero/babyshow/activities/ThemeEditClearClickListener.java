package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.utils.TimerUtils;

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
		// After the text is cleared, a zero-delay timer task shows the soft keyboard.
		TimerUtils.runTask(new ShowKeyboardTask(this), 0);
	}

}
