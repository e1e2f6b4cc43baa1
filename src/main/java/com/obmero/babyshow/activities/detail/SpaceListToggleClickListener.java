/*
 * Switches the date list and the photo list together between dates and allTags. The initialized
 * flag is true while dates are shown.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class SpaceListToggleClickListener implements View.OnClickListener {

	private ImportPhotoFromSpace space;

	SpaceListToggleClickListener(ImportPhotoFromSpace space) {
		this.space = space;
	}

	@Override
	public void onClick(View v) {
		if (space.initialized) {
			space.dateAdapter.setList(space.allTags);
			// The second argument to photoDetailAdapter is false for tags and true for dates.
			space.photoDetailAdapter.setList(space.allTags, false);
			space.updateText();
			space.initialized = false;
		} else {
			space.dateAdapter.setList(space.dates);
			space.photoDetailAdapter.setList(space.dates, true);
			space.updateText();
			space.initialized = true;
		}
	}

}
