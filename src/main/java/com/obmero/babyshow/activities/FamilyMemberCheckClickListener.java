/*
 * Click handler for picking a family member. If the user's family has zero members it only shows a
 * toast; otherwise it opens the member chooser through NewPostActivity.showMemberChooser.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.Toast;

final class FamilyMemberCheckClickListener implements View.OnClickListener {
	private NewPostActivity activity;

	FamilyMemberCheckClickListener(final NewPostActivity newPostActivity) {
		activity = newPostActivity;
	}

	@Override
	public final void onClick(final View v) {
		if (activity.userProfile.getFamily().getMemberCount() == 0) {
			activity.sendToastMessage("您还没有创建过家庭成员哦～先去个人资料中添加一个吧:)",
					Toast.LENGTH_SHORT);
		} else {
			NewPostActivity.showMemberChooser(activity);
		}
	}

}
