/*
 * Click listener that closes CityActivity by calling finish on it.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class CityCloseListener implements View.OnClickListener {
	
	private CityActivity activity;

	CityCloseListener(CityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
