/*
 * Finishes OpenFriendsActivity. When the follow status map holds any entry, it first sets
 * RESULT_OK with a true "ChangedFollowing" extra. With an empty map no result is set, so the
 * caller receives the default canceled result.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class OpenFriendsDoneClickListener implements View.OnClickListener {
	private OpenFriendsActivity activity;

	OpenFriendsDoneClickListener(OpenFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (!activity.getFollowStatusMap().isEmpty()) {
			final Intent data = new Intent();
			data.putExtra("ChangedFollowing", true);
			activity.setResult(Activity.RESULT_OK, data);
		}
		activity.finish();
	}
}
