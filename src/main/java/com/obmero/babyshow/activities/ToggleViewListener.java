/*
 * Flips the view given at construction between VISIBLE and GONE; INVISIBLE counts as not visible,
 * so it becomes VISIBLE.
 */
package com.obmero.babyshow.activities;

import android.view.View;

/**
 * 切换视图事件监听器.
 */
final class ToggleViewListener implements View.OnClickListener {
	private final View view;
	
	ToggleViewListener(View view) {
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		if (view.getVisibility() != View.VISIBLE) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

}
