/*
 * The personal screen holds this listener; each tap goes through
 * PersonalActivity.startProfileActivity with the activity given at construction.
 */
package com.obmero.babyshow.activities;

import android.view.View;

/**
 * Tapping the avatar opens the profile editor.
 */
final class AvatarImageClickListener implements View.OnClickListener {
	private PersonalActivity activity;

	AvatarImageClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		PersonalActivity.startProfileActivity(activity);
	}
}
