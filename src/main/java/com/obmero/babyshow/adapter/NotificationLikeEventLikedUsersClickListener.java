/*
 * Launches PostLikedUserActivity with the post id taken from a like notification, once a network
 * is present. Offline it shows a short network-unavailable toast.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.activities.PostLikedUserActivity;
import com.obmero.babyshow.constants.NetworkType;
import com.obmero.babyshow.model.NotificationLikeEvent;
import com.obmero.babyshow.utils.NetworkUtils;

final class NotificationLikeEventLikedUsersClickListener implements View.OnClickListener {
    private final NotificationLikeEvent likeEvent;
    private NotificationListAdapter adapter;

    NotificationLikeEventLikedUsersClickListener(NotificationListAdapter adapter,
            final NotificationLikeEvent likeEvent) {
        this.adapter = adapter;
        this.likeEvent = likeEvent;
    }

    @Override
    public final void onClick(View v) {
        // The toast goes through adapter.context cast to AbstractActivity, while the launch below
        // uses adapter.activity; both must be set on the adapter.
        if (NetworkType.NONE == NetworkUtils.getNetworkType()) {
            ((AbstractActivity) (adapter.context))
                    .sendToastMessage(adapter.context.getString(R.string.network_unavailable),
                            Toast.LENGTH_SHORT);
        } else {
            final int postId = this.likeEvent.getPostId();
            // A post id of zero or below counts as absent, and the click then does nothing, with
            // no toast. For example, getPostId() returning 0 skips the intent entirely, while 42
            // launches with "postId" = 42.
            if (postId > 0) {

                Intent intent = new Intent();
                intent.putExtra("postId", postId);
                intent.setClass(adapter.activity, PostLikedUserActivity.class);
                adapter.activity.startActivity(intent);
            }
        }

    }

}
