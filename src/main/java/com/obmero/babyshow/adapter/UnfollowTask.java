/*
 * Unfollows a user in the background for a FollowToggleClickListener. On success it sets the
 * button to the follow label and drops the position's followStates entry. It also toasts a
 * confirmation and removes the user from the shared following cache. On failure it toasts any
 * non-blank error.
 */
package com.obmero.babyshow.adapter;

import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

final class UnfollowTask extends AsyncTask {

    private FollowToggleClickListener listener;

    UnfollowTask(FollowToggleClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        return RemoteService.unfollow(listener.position);
    }

    @Override
    protected void onPostExecute(final Object obj) {
        CallResult cr = (CallResult) obj;
        if (cr.isSuccess()) {
            listener.button.setText(R.string.follow);
            // Removing the entry, rather than storing false, is what makes the next tap in
            // FollowToggleClickListener start a follow.
            listener.adapter.followStates.remove(listener.position);
            listener.activity.sendToastMessage("取消关注成功", Toast.LENGTH_SHORT);

            final GuideUserToFollowAdapter adapter = listener.adapter;
            GuideUserToFollowAdapter.removeFromFollowingCache(listener.user, listener.position);
        } else {
            final String errorMsg = cr.getErrorMsg();
            if (StringUtils.isNotBlank(errorMsg)) {
                listener.activity.sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
            }
        }
    }
}
