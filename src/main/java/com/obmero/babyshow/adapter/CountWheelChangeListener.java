/*
 * Keeps the owning dialog's count in step with the wheel. Items are zero-based, so item 0 stores a
 * count of 1 and item 4 stores 5.
 */
package com.obmero.babyshow.adapter;

import com.obmero.babyshow.widget.OnWheelChangedListener;
import com.obmero.babyshow.widget.WheelView;

final class CountWheelChangeListener implements OnWheelChangedListener {
	private PrintCountDialogListener owner;

	CountWheelChangeListener(
			final PrintCountDialogListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onChanged(
			final WheelView wheel,
			final int oldValue,
			final int newValue) {
		owner.count = wheel.getCurrentItem() + 1;
	}
}
