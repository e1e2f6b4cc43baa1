/*
 * Dialog item handler for choosing a baby. The tapped index selects an entry from the activity's
 * babies array; that entry's id is saved in Config as a string and becomes the only entry in
 * selectedBabyIds, and its name labels the baby button.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

import com.obmero.babyshow.Config;

final class BabyPickListener implements DialogInterface.OnClickListener {
	private NewPostActivity activity;

	BabyPickListener(final NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		final int id = activity.babies[which].getId();

		Config.setChoosedBabyId(String.valueOf(id));
		activity.selectedBabyIds.clear();
		activity.selectedBabyIds.add(id);

		activity.babyButton.setText(activity.babies[which].getName());
		dialog.dismiss();
	}

}
