/*
 * Opens the family member picker only when the user has at least one family member; with zero
 * members it shows a short toast telling them to add one in their profile first.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.Toast;

final class FamilyCheckClickListener implements View.OnClickListener {
	
	FamilyCheckClickListener(PostExtraInfoActivity activity) {
		this.activity = activity;
	}
	
	private PostExtraInfoActivity activity;

	@Override
	public final void onClick(View v) {
		if(activity.userProfile.getFamily().getMemberCount() == 0) {
			activity.sendToastMessage("您还没有创建过家庭成员哦～先去个人资料中添加一个吧:)", Toast.LENGTH_SHORT);
		} else {
			activity.showMemberSelectDialog();
		}
	}

}
