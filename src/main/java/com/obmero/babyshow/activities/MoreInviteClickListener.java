/*
 * Click handler that builds and shows a new InviteFriendsDialog over MoreActivity on every tap,
 * passing false as its second argument.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.widget.InviteFriendsDialog;

final class MoreInviteClickListener implements View.OnClickListener
{
	private MoreActivity activity;
	
	MoreInviteClickListener(MoreActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		new InviteFriendsDialog(activity, false).show();
	}
}
