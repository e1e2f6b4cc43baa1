package com.obmero.babyshow.activities;

import android.view.View;

/**
 * Tapping the description opens the profile editor, where it is edited.
 */
final class DescriptionClickListener implements View.OnClickListener {
	private PersonalActivity activity;

	DescriptionClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		PersonalActivity.startProfileActivity(activity);
	}
}
