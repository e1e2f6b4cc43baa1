/*
 * Each click finishes the about screen given at construction, whichever view was tapped.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class AboutCloseClickListener implements View.OnClickListener {
	private AboutActivity activity;

	AboutCloseClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}

}
