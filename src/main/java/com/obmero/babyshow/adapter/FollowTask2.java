/*
 * AsyncTask that follows parent.userId on the server in the background, then updates the screen on
 * the UI thread. On success it relabels the button, records the user in followedMap, raises and
 * caches the current user's following count, toasts, and adds the profile to the following cache.
 * On failure it toasts the server's error text, if there is any.
 */
package com.obmero.babyshow.adapter;

import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.model.MyUserProfile;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.StringUtils;

final class FollowTask2 extends AsyncTask {
	
	private FollowButtonClickListener parent;

	FollowTask2(FollowButtonClickListener parent) {
		this.parent = parent;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The returned CallResult is what onPostExecute receives and casts.
		return RemoteService.follow(parent.userId);
	}

	@Override
	protected final void onPostExecute(Object result) {
		CallResult cr = (CallResult) result;
		if (cr.isSuccess()) {
			parent.followButton.setText(R.string.action_unfollow);
			// This entry is what makes the next click on the same button start UnfollowTask3.
			parent.adapter.followedMap.put(parent.userId, true);
			UserProfile localProfile = MyUserProfile
					.getInstance();
			localProfile
					.setFollowingCount(localProfile.getFollowingCount() + 1);
			CacheService
					.saveUserProfile(Integer.valueOf(Config
							.getUserId()), localProfile);
			parent.activity.sendToastMessage("添加关注成功",
					Toast.LENGTH_SHORT);
			UserAdapter.addFollowingCache(parent.profile);
		} else {
			String errorMsg = cr.getErrorMsg();
			// A blank error message means the failure shows no toast.
			if (StringUtils.isNotBlank(errorMsg)) {
				parent.activity.sendToastMessage(errorMsg,
						Toast.LENGTH_SHORT);
			}
		}
	}

}
