/*
 * AsyncTask that undoes FollowTask2. It unfollows parent.userId in the background, then on the UI
 * thread relabels the button to follow, drops the followedMap entry, clears the profile's followed
 * flag, and lowers and caches the current user's following count. It then toasts and removes the
 * profile from the following cache. A non-blank server error is toasted on failure.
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

final class UnfollowTask3 extends AsyncTask {
	
	private FollowButtonClickListener parent;

	UnfollowTask3(FollowButtonClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return RemoteService.unfollow(parent.userId);
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		CallResult cr = (CallResult) result;
		if (cr.isSuccess()) {
			parent.followButton.setText(R.string.action_follow);
			// Without this entry, the next click on the button takes the follow path.
			parent.adapter.followedMap.remove(Integer.valueOf(parent.userId));
			// Clearing the flag keeps the listener's isFollowed check from blocking a later follow
			// with the already-followed toast.
			parent.profile.setFollowed(false);
			UserProfile localProfile = MyUserProfile
					.getInstance();
			localProfile
					.setFollowingCount(localProfile.getFollowingCount() - 1);
			CacheService
					.saveUserProfile(Integer.valueOf(Config
							.getUserId()), localProfile);
			parent.activity.sendToastMessage("取消关注成功",
					Toast.LENGTH_SHORT);
			UserAdapter.removeFollowingCache(parent.profile, parent.userId);
		} else {
			String errorMsg = cr.getErrorMsg();
			if (StringUtils.isNotBlank(errorMsg)) {
				parent.activity.sendToastMessage(errorMsg,
						Toast.LENGTH_SHORT);
			}
		}
	}

}
