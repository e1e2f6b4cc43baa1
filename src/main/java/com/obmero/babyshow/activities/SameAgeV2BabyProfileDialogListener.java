/*
 * Dialog button that opens BabyProfileActivity for the logged-in user. Using the cached profile,
 * it chooses between editing an existing baby and creating a new one.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.model.Baby;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.services.CacheService;

final class SameAgeV2BabyProfileDialogListener implements
	android.content.DialogInterface.OnClickListener {
    private SameAgeV2Activity activity;

    SameAgeV2BabyProfileDialogListener(SameAgeV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		// Opens the current user's first baby, or a new baby when the cached profile is missing or
		// holds none.
		UserProfile userProfile = CacheService.getUserProfile(Integer.valueOf(Config.getUserId()));
		if (userProfile == null || userProfile.getBabyList().isEmpty()) {
			intent.putExtra("newBaby", true);
		} else {
			// Only the first baby's id is sent; other babies in the list are not offered here.
			intent.putExtra("babyId", ((Baby) userProfile.getBabyList().get(0)).getId());
		}
		intent.setClass(activity, BabyProfileActivity.class);
		activity.startActivity(intent);
	}
}
