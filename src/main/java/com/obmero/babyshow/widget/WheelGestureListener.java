package com.obmero.babyshow.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns drags on a wheel into scrolling its rows and taps into item clicks.
 */
final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
	private WheelView wheel;

	WheelGestureListener(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		wheel.scrollRows(distanceY);
		return true;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		wheel.clickAt(e.getY());
		return true;
	}
}
