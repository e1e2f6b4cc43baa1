/*
 * Opens ResourceFlipper on the post a notification response belongs to. It does no login or
 * network check first.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.obmero.babyshow.activities.detail.ResourceFlipper;
import com.obmero.babyshow.model.NotificationResponse;

final class ResponsePostOpenListener implements OnClickListener {

    private NotificationListAdapter adapter;

    private final NotificationResponse response;

    ResponsePostOpenListener(NotificationListAdapter adapter,
            NotificationResponse response) {
        this.adapter = adapter;
        this.response = response;
    }

    public void onClick(View v) {

        Intent intent = new Intent();
        // Both the post id and the author's id are passed, under the lower-case keys "postId" and
        // "userId".
        intent.putExtra("postId", response.getPostId());
        intent.putExtra("userId", response.getUser().getId());
        intent.setClass(adapter.context, ResourceFlipper.class);
        adapter.context.startActivity(intent);
    }
}
