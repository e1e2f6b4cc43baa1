/*
 * Applies the count chosen in the print count dialog, then closes the dialog. A count of zero or
 * less removes the picture from both the stored XML and the activity. Any other count is set on
 * the picture and written back to both.
 */
package com.obmero.babyshow.adapter;

import android.app.Dialog;
import android.view.View;

import com.obmero.babyshow.model.PrintPicture;
import com.obmero.babyshow.utils.XmlUtils;

final class PrintCountConfirmListener implements View.OnClickListener {
	private final PrintPicture picture;
	private final Dialog dialog;
	private PrintCountDialogListener owner;

	PrintCountConfirmListener(
			final PrintCountDialogListener owner,
			final PrintPicture picture,
			final Dialog dialog) {
		this.owner = owner;
		this.picture = picture;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		if (owner.count <= 0) {
			XmlUtils.removePicture(picture);
			owner.adapter.activity.removePicture(picture);
		} else {
			picture.setCount(owner.count);
			XmlUtils.replacePicture(picture);
			owner.adapter.activity.replacePicture(picture);
		}
		dialog.dismiss();
	}
}
