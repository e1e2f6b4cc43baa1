/*
 * Runs the unfollow call for FollowButtonListener. On success it brings the local records of the
 * follow back in line: the button label, the adapter's followedMap, the friend model and the
 * current user's cached profile.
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
 * Unfollows the user holder.userId off the UI thread. On success it updates the button,
 * followedMap and the cached profile.
 */
final class UnfollowTask2 extends AsyncTask<Void, Void, CallResult> {

    /**
     * Gives access to the user id, button, friend, adapter and activity of the clicked row.
     */
    private FollowButtonListener holder;

    UnfollowTask2(FollowButtonListener holder) {
        this.holder = holder;
    }

    @Override
    protected CallResult doInBackground(Void... params) {
        return RemoteService.unfollow(holder.userId);
    }

    @Override
    protected void onPostExecute(CallResult result) {
        if (!result.isSuccess()) {
            String errorMsg = result.getErrorMsg();
            // On failure nothing local changes, and a blank error message shows no toast.
            if (StringUtils.isNotBlank(errorMsg)) {
                holder.activity.sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
            }
        } else {

            holder.button.setText(R.string.addFollow);

            // With this entry removed and the friend flag cleared just below, the next click in
            // FollowButtonListener starts a follow instead of an unfollow.
            holder.adapter.followedMap.remove(Integer.valueOf(holder.userId));
            holder.friend.setFollowed(false);

            UserProfile profile = MyUserProfile.getInstance();
            // The following count drops by one, e.g. 10 becomes 9, and the profile is saved to
            // CacheService under the current user's id.
            profile.setFollowingCount(profile.getFollowingCount() - 1);
            CacheService.saveUserProfile(Integer.valueOf(Config.getUserId()), profile);

            holder.activity.sendToastMessage("取消关注成功", Toast.LENGTH_SHORT);
        }
    }
}
