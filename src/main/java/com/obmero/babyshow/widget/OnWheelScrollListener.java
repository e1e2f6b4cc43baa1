/*
 * Two callbacks, each taking a WheelView, named for scroll start and finish.
 */
package com.obmero.babyshow.widget;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);
	void onScrollingFinished(WheelView wheel);
}
