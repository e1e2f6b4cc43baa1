/*
 * Opens HostPageActivity for one user, started from the user adapter's activity with the id as the
 * int extra "UserId".
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.activities.HostPageActivity;

final class UserHostPageClickListener implements View.OnClickListener {
	
	private UserAdapter adapter;
	
	private final int userId;

	UserHostPageClickListener(UserAdapter adapter, int userId) {
		this.adapter = adapter;
		this.userId = userId;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		// The key is case-sensitive and must match what HostPageActivity reads.
		intent.putExtra("UserId", userId);
		intent.setClass(adapter.activity, HostPageActivity.class);
		adapter.activity.startActivity(intent);
	}

}
