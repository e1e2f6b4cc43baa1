/*
 * Click listener that closes ChooseLocationActivity by calling finish on it.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class LocationCloseListener implements View.OnClickListener {
	
	private ChooseLocationActivity activity;

	LocationCloseListener(ChooseLocationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
