/*
 * Decides what a tap on the host page's follow button does, checking in this order. With no
 * network it shows a toast, and an already-followed user is unfollowed. Otherwise the profile's
 * follow rule chooses between the request dialog, a refusal toast and a direct FollowTask.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.constants.NetworkType;
import com.obmero.babyshow.model.UserProfile;
import com.obmero.babyshow.utils.NetworkUtils;

final class FollowButtonClickListener implements View.OnClickListener {

    /**
     * Package-private so FollowTask and UnfollowTask can update the activity's follow state.
     */
    HostPageActivity activity;
    private final Button followButton;

    FollowButtonClickListener(HostPageActivity activity, Button button) {
        this.activity = activity;
        this.followButton = button;
    }

    @Override
    public final void onClick(View view) {
        if (NetworkType.NONE == NetworkUtils.getNetworkType()) {
            this.activity.sendToastMessage(this.activity.getString(R.string.msg_network_unavailable), Toast.LENGTH_SHORT);
        } else if (this.activity.followed) {
            new UnfollowTask(this, this.followButton).execute(new Void[0]);
        } else if (UserProfile.FOLLOW_RULE_VERIFY_ONLY == this.activity.userProfile.getFollowRule()) {
            HostPageActivity.showFollowRequestDialog(this.activity);
        } else if (UserProfile.FOLLOW_RULE_REFUSE_ALL == this.activity.userProfile.getFollowRule()) {
            this.activity.sendToastMessage("该用户不允许被别人关注", Toast.LENGTH_SHORT);
        } else if (UserProfile.FOLLOW_RULE_ANSWER_NEEDED != this.activity.userProfile.getFollowRule()) {
            new FollowTask(this, this.followButton).execute(new Void[0]);
        }
    }
}
