/*
 * Decides, when the follow button is clicked, whether to unfollow or follow a friend. It checks
 * the adapter's followedMap first and then the friend's own flag.
 */
package com.obmero.babyshow.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.OpenFriend;

final class FollowButtonListener implements OnClickListener {

    OpenFriendsAdapter adapter;

    OpenFriend friend;

    int userId;

    AbstractActivity activity;

    Button button;

    FollowButtonListener(OpenFriendsAdapter adapter, OpenFriend friend, int userId, AbstractActivity activity, Button button) {
        this.adapter = adapter;
        this.friend = friend;
        this.userId = userId;
        this.activity = activity;
        this.button = button;
    }

    public void onClick(View v) {

        // Only a stored Boolean.TRUE for userId counts as followed here. A missing entry gives
        // null and falls through to the friend's flag, which, if set, only shows a toast.
        if (Boolean.TRUE == adapter.followedMap.get(userId)) {
            new UnfollowTask2(this).execute();
        } else if (friend.isFollowed()) {
            activity.sendToastMessage("你已经关注过对方", Toast.LENGTH_SHORT);
        } else {
            new FollowUserTask(this).execute();
        }
    }
}
