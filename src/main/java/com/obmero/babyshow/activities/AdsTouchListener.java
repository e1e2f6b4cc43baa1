package com.obmero.babyshow.activities;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps a swipe that starts on the ads pager for the pager: while the finger is down, the views
 * around it may not take the gesture over. The event itself is left to the pager.
 */
final class AdsTouchListener implements View.OnTouchListener {

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			v.getParent().requestDisallowInterceptTouchEvent(true);
			break;
		default:
			v.getParent().requestDisallowInterceptTouchEvent(false);
			break;
		}
		return false;
	}

}
