package com.obmero.babyshow.activities;

import android.view.View;

/**
 * The edit-baby entry opens the profile editor, which lists the babies.
 */
final class EditBabyClickListener implements View.OnClickListener {
	private PersonalActivity activity;

	EditBabyClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		PersonalActivity.startProfileActivity(activity);
	}
}
