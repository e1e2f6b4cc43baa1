package com.obmero.babyshow.activities;

import android.content.DialogInterface;
import android.view.View;

import com.obmero.babyshow.R;

final class TipDismissListener implements DialogInterface.OnClickListener {
	private NewPostActivity activity;

	TipDismissListener(final NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public final void onClick(final DialogInterface dlg, final int which) {
		// Removes the edited resource's existing location, otherwise the location just chosen.
		// The location text is hidden and its icon reset in both cases.
		if (activity.hasExistingLocation) {
			NewPostActivity.clearExistingLocation(activity);
		} else {
			activity.hasLocation = false;
		}
		activity.locationText.setVisibility(View.GONE);
		activity.locationTab.setImageResource(R.drawable.location_tool);
	}
}
