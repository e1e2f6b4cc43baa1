/*
 * Supplies a wheel's item texts as consecutive whole numbers, where item index 0 shows minValue
 * and the count covers both ends.
 */
package com.obmero.babyshow.widget.adapters;

import android.content.Context;

/**
 * The whole numbers from min to max, both included.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
	private int minValue;
	private int maxValue;

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public int getItemsCount() {
		// The range includes both ends, so 1 to 12 gives 12 items.
		return maxValue - minValue + 1;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// Index 3 with minValue 1 shows "4".
		return Integer.toString(minValue + index);
	}
}
