/*
 * Closes the given dialog on any click. The print count dialog uses it for the view with id
 * cancel.
 */
package com.obmero.babyshow.adapter;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
	private final Dialog dialog;

	DialogDismissListener(
			final Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		dialog.dismiss();
	}
}
