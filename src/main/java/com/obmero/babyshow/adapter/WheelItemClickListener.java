/*
 * Moves the wheel's current item to the one that was tapped, passing true to setCurrentItem, so a
 * tap selects a count as a turn does.
 */
package com.obmero.babyshow.adapter;

import com.obmero.babyshow.widget.OnWheelClickedListener;
import com.obmero.babyshow.widget.WheelView;

final class WheelItemClickListener implements OnWheelClickedListener {
	WheelItemClickListener() {
	}

	@Override
	public final void onItemClicked(
			final WheelView wheel,
			final int itemIndex) {
		wheel.setCurrentItem(itemIndex, true);
	}
}
