/*
 * Opens the image flipper through the adapter's static helper. It starts at this row's position,
 * which is fixed when the listener is built.
 */
package com.obmero.babyshow.adapter;

import android.view.View;

final class PhotoItemClickListener implements View.OnClickListener {
	private final int position;
	private PhotoPreviewListAdapter adapter;

	PhotoItemClickListener(
			final PhotoPreviewListAdapter adapter,
			final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(final View v) {
		PhotoPreviewListAdapter.openImageFlipper(adapter, position);
	}
}
