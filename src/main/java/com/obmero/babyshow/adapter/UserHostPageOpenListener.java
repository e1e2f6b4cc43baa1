/*
 * Click handler that starts HostPageActivity from the user adapter's activity, passing the stored
 * user id as the int extra "UserId".
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.activities.HostPageActivity;

final class UserHostPageOpenListener implements View.OnClickListener {
	
	private UserAdapter adapter;
	
	private final int userId;

	UserHostPageOpenListener(UserAdapter adapter, int userId) {
		this.adapter = adapter;
		this.userId = userId;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		// The id is stored as an int, so the receiving side must read this key as an int.
		intent.putExtra("UserId", userId);
		intent.setClass(adapter.activity, HostPageActivity.class);
		adapter.activity.startActivity(intent);
	}

}
