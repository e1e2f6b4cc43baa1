/*
 * Click handler that calls finish on the PhotoEditView it was given, on every click.
 */
package com.obmero.babyshow.activities.detail.view;

import android.view.View;

final class PhotoEditCloseListener implements View.OnClickListener {

	private PhotoEditView editView;

	PhotoEditCloseListener(final PhotoEditView editView) {
		this.editView = editView;
	}
	@Override
	public final void onClick(final View v) {
		editView.finish();
	}
}
