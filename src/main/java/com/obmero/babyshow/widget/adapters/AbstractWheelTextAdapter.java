package com.obmero.babyshow.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Gives a WheelView the views of its items: each item is a text, shown in a view inflated from an
 * item layout, or in a plain TextView when no layout is given.
 */
public abstract class AbstractWheelTextAdapter {

	/** Item layout id that asks for a plain TextView made in code. */
	public static final int TEXT_VIEW_ITEM_RESOURCE = -1;

	protected Context context;

	protected LayoutInflater inflater;

	protected int itemResourceId;

	/** Id of the TextView in the item layout, or 0 when the layout is the TextView itself. */
	protected int itemTextResourceId;

	protected AbstractWheelTextAdapter(Context context) {
		this(context, TEXT_VIEW_ITEM_RESOURCE, 0);
	}

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.itemResourceId = itemResource;
		this.itemTextResourceId = itemTextResource;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	/**
	 * The view of an item, reusing convertView when given. An index outside the items gives an
	 * empty row, which fills the wheel above its first and below its last item.
	 */
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
				TextView textView = new TextView(context);
				textView.setGravity(Gravity.CENTER);
				textView.setTextSize(20);
				textView.setPadding(0, 8, 0, 8);
				convertView = textView;
			} else {
				convertView = inflater.inflate(itemResourceId, parent, false);
			}
		}
		TextView textView = (TextView) (itemTextResourceId == 0 ? convertView
				: convertView.findViewById(itemTextResourceId));
		textView.setText(index >= 0 && index < getItemsCount() ? getItemText(index) : "");
		return convertView;
	}
}
