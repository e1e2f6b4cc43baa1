/*
 * Callback interface receiving a WheelView with an old and a new int value.
 */
package com.obmero.babyshow.widget;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
