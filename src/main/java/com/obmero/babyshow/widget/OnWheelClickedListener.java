/*
 * Callback interface receiving a WheelView and an int item index.
 */
package com.obmero.babyshow.widget;

public interface OnWheelClickedListener {
	void onItemClicked(WheelView wheel, int itemIndex);
}
