/*
 * Removes the image at the position fixed when the listener was built. It then refreshes the list
 * and has the activity update its layout.
 */
package com.obmero.babyshow.adapter;

import android.view.View;

final class PhotoDeleteListener implements View.OnClickListener {
	private final int position;
	private PhotoPreviewListAdapter adapter;

	PhotoDeleteListener(
			final PhotoPreviewListAdapter adapter,
			final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(final View v) {
		adapter.images.remove(position);
		adapter.notifyDataSetChanged();
		adapter.activity.updateLayout();
	}
}
