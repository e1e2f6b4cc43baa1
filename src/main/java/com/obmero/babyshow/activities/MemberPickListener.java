/*
 * Dialog item handler for choosing a family member. It stores the tapped member's call name in the
 * activity and saves it to Config, then shows it on the member button and closes the dialog.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

import com.obmero.babyshow.Config;

final class MemberPickListener implements DialogInterface.OnClickListener {
	private NewPostActivity activity;

	MemberPickListener(final NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		activity.memberName = activity.members[which].getCall();
		Config.setChoosedMemberName(activity.memberName);
		activity.memberButton.setText(activity.memberName);
		dialog.dismiss();
	}
}
