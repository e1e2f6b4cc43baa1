/*
 * Opens the profile editor for one family member, passing false and the member's id, where the add
 * path passes true with id 0.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.model.Member;

final class MemberClickListener implements View.OnClickListener {

	public MemberClickListener(final ProfileV2Activity activity,
			final Member member) {
		this.activity = activity;
		this.member = member;
	}

	private ProfileV2Activity activity;

	private final Member member;

	@Override
	public final void onClick(View v) {
		activity.openMemberProfile(false, member.getId());
	}

}
