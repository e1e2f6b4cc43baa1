/*
 * Hides the view given at construction, not the clicked one; GONE also frees its layout space.
 */
package com.obmero.babyshow.activities;

import android.view.View;

/**
 * 隐藏视图事件监听器.
 */
final class HideViewListener implements View.OnClickListener {
	private final View view;
	
	HideViewListener(View view) {
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		view.setVisibility(View.GONE);
	}

}
