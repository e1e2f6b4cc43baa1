/*
 * Shows or hides the import bar on each click. GONE removes it from the layout.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class SpaceToggleClickListener implements View.OnClickListener {

	private ImportPhotoFromSpace space;

	SpaceToggleClickListener(ImportPhotoFromSpace space) {
		this.space = space;
	}

	@Override
	public void onClick(View v) {
		if (space.importBar.getVisibility() != View.VISIBLE) {
			space.importBar.setVisibility(View.VISIBLE);
		} else {
			space.importBar.setVisibility(View.GONE);
		}
	}

}
