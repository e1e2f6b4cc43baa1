/*
 * Closes the import screen on click, without setting a result.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class SpaceFinishClickListener implements View.OnClickListener {

	private ImportPhotoFromSpace space;

	SpaceFinishClickListener(ImportPhotoFromSpace space) {
		this.space = space;
	}

	@Override
	public void onClick(View v) {
		space.finish();
	}

}
