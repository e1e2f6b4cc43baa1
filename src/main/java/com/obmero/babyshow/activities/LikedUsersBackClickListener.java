/*
 * Back handler for the liked-users list. When the follow status map holds any entry, it sets
 * RESULT_OK with a ChangedFollowing flag before finishing; otherwise it finishes with no result.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class LikedUsersBackClickListener implements View.OnClickListener {

	LikedUsersBackClickListener(PostLikedUserActivity activity) {
		this.activity = activity;
	}

	private PostLikedUserActivity activity;

	@Override
	public final void onClick(View v) {
		if(!this.activity.getFollowStatusMap().isEmpty()) {
			Intent resultIntent = new Intent();
			resultIntent.putExtra("ChangedFollowing", true);
			activity.setResult(Activity.RESULT_OK, resultIntent);
		}
		activity.finish();
	}

}
