/*
 * Closes the theme editor by finishing its activity when the attached view is clicked.
 */
package com.obmero.babyshow.activities;

import android.view.View;

/**
 * 点击返回按钮监听器.
 */
final class ThemeEditCloseListener implements View.OnClickListener {
	private ThemeEditActivity activity;

	ThemeEditCloseListener(ThemeEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
