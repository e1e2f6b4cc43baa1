/*
 * Closes the profile screen on click without saving anything or setting a result.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class ProfileBackClickListener implements View.OnClickListener {

	ProfileBackClickListener(ProfileV2Activity activity) {
		this.activity = activity;
	}
	
	private ProfileV2Activity activity;

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
