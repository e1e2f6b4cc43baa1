/*
 * Deletes a print picture at once, with no confirmation. The stored XML list is updated first,
 * then the activity drops the picture from its own state.
 */
package com.obmero.babyshow.adapter;

import android.view.View;

import com.obmero.babyshow.model.PrintPicture;
import com.obmero.babyshow.utils.XmlUtils;

final class PrintPictureRemoveListener implements View.OnClickListener {
	private final PrintPicture picture;
	private PrintPictureGridAdapter adapter;

	PrintPictureRemoveListener(
			final PrintPictureGridAdapter adapter,
			final PrintPicture picture) {
		this.adapter = adapter;
		this.picture = picture;
	}

	@Override
	public final void onClick(final View v) {
		XmlUtils.removePicture(picture);
		adapter.activity.removePicture(picture);
	}
}
