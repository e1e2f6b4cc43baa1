/*
 * Click handler that flips the camera_menu view inside the given PhotoEditView between visible and
 * invisible. INVISIBLE keeps the menu's layout space, so surrounding views don't shift when it
 * hides.
 */
package com.obmero.babyshow.activities.detail.view;

import android.view.View;

import com.obmero.babyshow.R;

final class PhotoEditToggleListener implements View.OnClickListener {

	private PhotoEditView editView;

	PhotoEditToggleListener(final PhotoEditView editView) {
		this.editView = editView;
	}

	@Override
	public final void onClick(final View v) {
		final View cameraMenu = editView.findViewById(R.id.camera_menu);
		if (cameraMenu.getVisibility() == View.VISIBLE) {
			cameraMenu.setVisibility(View.INVISIBLE);
		} else {
			cameraMenu.setVisibility(View.VISIBLE);
		}
	}
}
