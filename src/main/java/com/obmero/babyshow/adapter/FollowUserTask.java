/*
 * Runs the follow call on a background thread, then applies the outcome on the UI thread. The user
 * id, button, adapter, friend and activity are all read from the listener the task was built with.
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

/**
 * Follows the listener's user off the UI thread, then applies the result to the
 * row, the cached profile and a toast.
 */
final class FollowUserTask extends AsyncTask {
	private FollowButtonListener followTarget;

	FollowUserTask(
			final FollowButtonListener listener) {
		followTarget = listener;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		// The returned value must be a CallResult, because onPostExecute casts it without a check.
		return RemoteService.follow(followTarget.userId);
	}

	@Override
	protected final void onPostExecute(final Object result) {
		CallResult callResult = (CallResult) result;
		// On failure, any non-blank message is toasted first, and the error code can add a second
		// step. Code 3101 opens the adapter's input dialog for the friend, and code 9 shows a
		// fixed toast.
		if (!callResult.isSuccess()) {
			final String errorMsg = callResult.getErrorMsg();
			if (StringUtils.isNotBlank(errorMsg)) {
				followTarget.activity.sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
			}
			final String errorCode = callResult.getErrorCode();
			if (StringUtils.isNotBlank(errorCode)) {
				if (errorCode.equals("3101")) {
					OpenFriendsAdapter.showInputDialog(followTarget.adapter, followTarget.friend.getUserId());
				} else if (errorCode.equals("9")) {
					followTarget.activity.sendToastMessage("该用户不允许被别人关注", Toast.LENGTH_SHORT);
				}
			}
		} else {
			followTarget.button.setText(R.string.followed);
			// Records the follow by user id so the button state survives row rebinding.
			followTarget.adapter.followedMap.put(followTarget.userId, true);
			// Success also raises the local following count by one. It then saves the profile to
			// the cache under the logged-in user id from Config.
			final UserProfile myProfile = MyUserProfile.getInstance();
			myProfile.setFollowingCount(myProfile.getFollowingCount() + 1);
			CacheService.saveUserProfile(Integer.valueOf(Config.getUserId()), myProfile);
			followTarget.activity.sendToastMessage("添加关注成功", Toast.LENGTH_SHORT);
		}
	}
}
