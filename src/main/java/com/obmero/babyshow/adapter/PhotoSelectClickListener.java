/*
 * Toggles a photo's selection in the grid, then sets the marker view to match the activity's
 * state.
 */
package com.obmero.babyshow.adapter;

import android.view.View;

import com.obmero.babyshow.model.Resource;

final class PhotoSelectClickListener implements View.OnClickListener {
	private final Resource resource;
	private final View view;
	private PhotoDetailGridAdapter adapter;

	PhotoSelectClickListener(
			final PhotoDetailGridAdapter adapter,
			final Resource resource,
			final View view) {
		this.adapter = adapter;
		this.resource = resource;
		this.view = view;
	}

	@Override
	public final void onClick(final View v) {
		PhotoDetailGridAdapter.toggleSelection(adapter, resource);
		// A selected id shows the marker. An unselected one hides it only while the activity can
		// still add; otherwise the marker keeps its current visibility.
		if (adapter.activity.containId(Integer.valueOf(resource.getRemoteId()))) {
			view.setVisibility(View.VISIBLE);
		} else if (adapter.activity.canAdd()) {
			view.setVisibility(View.GONE);
		}
	}
}
