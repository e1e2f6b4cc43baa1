/*
 * Click handler bound to a member. It calls openMemberProfile with false and the member's id, the
 * same call MemberClickListener makes.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.model.Member;

final class MemberRemoveClickListener implements View.OnClickListener {

	public MemberRemoveClickListener(final ProfileV2Activity activity,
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
