package com.obmero.babyshow.adapter;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Item-click handler that holds the list it indexes; it starts no action of its own.
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener {
	private final List items;

	ListItemClickListener(
			final List items) {
		this.items = items;
	}

	@Override
	public final void onItemClick(
			final AdapterView parent,
			final View view,
			final int position,
			final long id) {
		// Looks up the clicked item; the result is not used.
		items.get(position);
	}
}
