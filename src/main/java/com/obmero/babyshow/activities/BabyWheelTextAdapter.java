/*
 * Text adapter for a wheel view. It inflates baby_wheel_item rows and fills their baby_wheel_text
 * view from a String array, which initData can replace from a List.
 */
package com.obmero.babyshow.activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obmero.babyshow.R;
import com.obmero.babyshow.widget.adapters.AbstractWheelTextAdapter;

import java.util.List;

final class BabyWheelTextAdapter extends AbstractWheelTextAdapter {
	private String[] items;
	
	protected BabyWheelTextAdapter(Context context, String[] items) {
		super(context, R.layout.baby_wheel_item, 0);
		setItemTextResource(R.id.baby_wheel_text);
		this.items = items;
	}

	@Override
	public final View getItem(int index, View convertView, ViewGroup parent) {
		return super.getItem(index, convertView, parent);
	}

	@Override
	public final int getItemsCount() {
		return items.length;
	}

	@Override
	protected final CharSequence getItemText(int index) {
		// The index must be in the range 0 to getItemsCount() - 1, or the array access throws.
		return items[index];
	}
	
	/**
	 * Every element must be a String for the cast to succeed. toArray fills the presized array, so
	 * a list of 3 names gives a wheel of 3 items.
	 */
	public final void initData(List list) {
		this.items = new String[list.size()];
		this.items = ((String[]) list.toArray(this.items));
	}

}
