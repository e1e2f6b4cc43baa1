/*
 * Follows a user in the background for a FollowToggleClickListener. On success it sets the button
 * to the unfollow label and marks the position as followed in the adapter's followStates. It also
 * toasts a confirmation and adds the user to the shared following cache. On failure it toasts any
 * non-blank error and leaves state unchanged.
 */
package com.obmero.babyshow.adapter;

import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

final class FollowTask extends AsyncTask {

    private FollowToggleClickListener listener;

    FollowTask(FollowToggleClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        // The listener's position value is what gets sent to the follow call.
        return RemoteService.follow(listener.position);
    }

    @Override
    protected void onPostExecute(final Object obj) {
        CallResult cr = (CallResult) obj;
        if (cr.isSuccess()) {
            listener.button.setText(R.string.unfollow);
            listener.adapter.followStates.put(listener.position, true);
            listener.activity.sendToastMessage("添加关注成功", Toast.LENGTH_SHORT);

            final GuideUserToFollowAdapter adapter = listener.adapter;
            GuideUserToFollowAdapter.addToFollowingCache(listener.user);
        } else {
            final String errorMsg = cr.getErrorMsg();
            if (StringUtils.isNotBlank(errorMsg)) {
                listener.activity.sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
            }
        }
    }
}
