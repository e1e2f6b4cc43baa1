/*
 * Handles the follow button of one user row. Depending on the adapter's followedMap and the
 * profile's follow rule, it starts an unfollow task or a follow task, opens a follow-request
 * dialog, or only shows a toast. Its fields are package-visible so FollowTask2 and UnfollowTask3
 * can read the user id, profile, activity and button when they update the screen after the remote
 * call.
 */
package com.obmero.babyshow.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.UserProfile;

final class FollowButtonClickListener implements View.OnClickListener {
	
	UserAdapter adapter;
	
	UserProfile profile;
	
	int userId;
	
	AbstractActivity activity;
	
	Button followButton;

	FollowButtonClickListener(UserAdapter adapter, UserProfile profile, int userId, AbstractActivity activity, Button followButton) {
		this.adapter = adapter;
		this.profile = profile;
		this.userId = userId;
		this.activity = activity;
		this.followButton = followButton;
	}
	
	@Override
	public final void onClick(View v) {
		// A missing map entry yields null, and null counts as not followed. Only a stored true
		// sends the click to the unfollow path.
		if (Boolean.TRUE == adapter.followedMap.get(userId)) {
			// 执行取消关注
			new UnfollowTask3(this).execute();
		} else {
			// The profile's own flag is a second check. If it says followed while the map has no
			// entry, only a toast is shown and no task starts.
			if (profile.isFollowed()) {
				activity.sendToastMessage("你已经关注过对方",
						Toast.LENGTH_SHORT);
				return;
			}
			// Follow rule 1 needs approval through an input dialog. Rule 9 forbids following, rule
			// 2 does nothing, and any other value follows directly.
			if (1 == profile.getFollowRule()) {
				// 申请关注
				UserAdapter.showInputDialog(adapter, profile
						.getUserId());
			} else if (9 == profile.getFollowRule()) {
				activity
						.sendToastMessage(
								"该用户不允许被别人关注",
								Toast.LENGTH_SHORT);
				return;
			} else if (2 == profile.getFollowRule()) {
				// 关注规则 2 不做处理
			} else {
				// 执行添加关注
				new FollowTask2(this).execute();
			}
		}
	}

}
