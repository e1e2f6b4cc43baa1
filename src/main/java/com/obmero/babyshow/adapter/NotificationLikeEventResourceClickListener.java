/*
 * Launches ResourceFlipper for the post referenced by a like notification, or shows a short
 * network-unavailable toast when offline.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.activities.detail.ResourceFlipper;
import com.obmero.babyshow.constants.NetworkType;
import com.obmero.babyshow.model.NotificationLikeEvent;
import com.obmero.babyshow.utils.NetworkUtils;

final class NotificationLikeEventResourceClickListener implements View.OnClickListener {
    private final NotificationLikeEvent likeEvent;
    private NotificationListAdapter adapter;

    NotificationLikeEventResourceClickListener(NotificationListAdapter adapter,
            final NotificationLikeEvent likeEvent) {
        this.adapter = adapter;
        this.likeEvent = likeEvent;
    }

    @Override
    public final void onClick(View v) {
        // Checked on every click, so connectivity changes since binding are honoured. The toast
        // casts adapter.context to AbstractActivity, whereas the launch uses adapter.activity.
        if (NetworkType.NONE == NetworkUtils.getNetworkType()) {
            ((AbstractActivity) (adapter.context))
                    .sendToastMessage(adapter.context.getString(R.string.network_unavailable),
                            Toast.LENGTH_SHORT);
        } else {
            Intent intent = new Intent();
            // The post id is passed as getPostId() returns it. Unlike the liked-users listener,
            // which skips ids of zero or below, an id of 0 still launches ResourceFlipper.
            intent.putExtra("postId", this.likeEvent.getPostId());

            intent.setClass(adapter.activity, ResourceFlipper.class);

            adapter.activity.startActivity(intent);
        }

    }

}
