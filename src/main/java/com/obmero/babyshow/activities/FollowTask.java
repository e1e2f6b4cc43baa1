/*
 * Follows the user in the background. On the UI thread it then either updates the button caption
 * and the activity's follow state, or shows the server's error message.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;
import android.widget.Button;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

final class FollowTask extends AsyncTask<Object, Object, Object> {

    private FollowButtonClickListener listener;
    private final Button followButton;

    FollowTask(FollowButtonClickListener followButtonClickListener, Button button) {
        this.listener = followButtonClickListener;
        this.followButton = button;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return RemoteService.follow(this.listener.activity.userId);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        CallResult callResult = (CallResult) obj;
        if (callResult.isSuccess()) {
            this.followButton.setText(R.string.ui_button_caption_followed);
            this.listener.activity.sendToastMessage("添加关注成功", Toast.LENGTH_SHORT);
            // Setting followed to true makes the next tap on the button go to UnfollowTask.
            this.listener.activity.followed = true;
            HostPageActivity hostPageActivity = this.listener.activity;
            // followChanged is flipped rather than set, so following and then unfollowing brings
            // it back to where it started, for example false to true to false.
            hostPageActivity.followChanged = !hostPageActivity.followChanged;
            return;
        }
        String errorMsg = callResult.getErrorMsg();
        // A failure with a blank error message gives no feedback at all.
        if (StringUtils.isNotBlank(errorMsg)) {
            this.listener.activity.sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
        }
    }
}
