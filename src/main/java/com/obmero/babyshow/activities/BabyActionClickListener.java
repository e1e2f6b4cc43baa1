package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.model.Baby;

final class BabyActionClickListener implements View.OnClickListener {

	BabyActionClickListener(ProfileV2Activity activity, Baby baby) {
		this.activity = activity;
		this.baby = baby;
	}
	
	private final Baby baby;
	
	private ProfileV2Activity activity;

	@Override
	public final void onClick(View v) {
		// Passes the current profile to saveUserProfile before opening the editor for this baby.
		ProfileV2Activity.saveUserProfile(activity.userProfile.getUserId(), activity.userProfile);
		activity.openBabyProfile(false, baby.getId());
	}

}
