/*
 * Handles a click on one tag row: it hides the import bar and scrolls the photo list to the same
 * position.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class SpaceItemClickListener implements View.OnClickListener {

	/**
	 * Fixed when the row view is built, so it indexes the list the adapter held at that time.
	 */
	private final int position;
	private SpaceListAdapter adapter;

	SpaceItemClickListener(SpaceListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.space.importBar.setVisibility(View.GONE);
		adapter.space.photoListView.setSelection(position);
	}

}
