/*
 * Click listener that ignores every click; its onClick body is empty.
 */
package com.obmero.babyshow.activities;

import android.view.View;

/**
 * 空的点击监听器.
 */
final class EmptyClickListener implements View.OnClickListener {
	
	@Override
	public void onClick(View v) {
		// Empty!
	}

}
