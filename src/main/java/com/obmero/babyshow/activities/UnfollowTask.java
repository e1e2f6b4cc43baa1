/*
 * Unfollows the user in the background, mirroring FollowTask. On the UI thread it then either
 * resets the button caption and follow state, or shows the server's error message.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;
import android.widget.Button;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

final class UnfollowTask extends AsyncTask<Object, Object, Object> {

    private FollowButtonClickListener listener;
    private final Button followButton;

    UnfollowTask(FollowButtonClickListener followButtonClickListener, Button button) {
        this.listener = followButtonClickListener;
        this.followButton = button;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return RemoteService.unfollow(this.listener.activity.userId);
    }

    @Override
    protected final void onPostExecute(Object result) {
        CallResult callResult = (CallResult) result;
        if (callResult.isSuccess()) {
            this.followButton.setText(R.string.ui_button_caption_follow);
            this.listener.activity.sendToastMessage("取消关注成功", Toast.LENGTH_SHORT);
            // Setting followed to false sends the next tap back through the follow-rule checks in
            // FollowButtonClickListener.
            this.listener.activity.followed = false;
            HostPageActivity hostPageActivity = this.listener.activity;
            // followChanged is flipped rather than cleared, so following and then unfollowing
            // returns it to its starting value.
            hostPageActivity.followChanged = !hostPageActivity.followChanged;
            return;
        }
        String errorMsg = callResult.getErrorMsg();
        // No toast is shown when the error message is blank.
        if (StringUtils.isNotBlank(errorMsg)) {
            this.listener.activity.sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
        }
    }
}
