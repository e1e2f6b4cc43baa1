package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.model.Baby;

final class BabyEditClickListener implements View.OnClickListener {

	BabyEditClickListener(final ProfileV2Activity activity,
			final Baby baby) {
		this.activity = activity;
		this.baby = baby;
	}
	
	private ProfileV2Activity activity;
	
	private final Baby baby;

	@Override
	public final void onClick(View v) {
		// Passes the current profile to saveUserProfile before opening the editor for this baby.
		ProfileV2Activity.saveUserProfile(activity.userProfile.getUserId(), activity.userProfile);
		activity.openBabyProfile(false, baby.getId());
	}

}
