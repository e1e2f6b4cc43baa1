/*
 * Opens HostPageActivity for the user attached to a topic notification when tapped. With no
 * network it shows a short network-unavailable toast instead.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.activities.HostPageActivity;
import com.obmero.babyshow.constants.NetworkType;
import com.obmero.babyshow.model.NotificationTopic;
import com.obmero.babyshow.utils.NetworkUtils;

final class NotificationTopicAuthorProfileClickListener implements View.OnClickListener {
    private final NotificationTopic topic;
    private NotificationListAdapter adapter;

    NotificationTopicAuthorProfileClickListener(NotificationListAdapter adapter, final NotificationTopic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public final void onClick(View v) {

        // Network state is read on each click, so a row bound offline works once a connection
        // returns. The toast casts adapter.context to AbstractActivity, so that context must be
        // one or the cast throws.
        if (NetworkType.NONE == NetworkUtils.getNetworkType()) {
            ((AbstractActivity) (adapter.context))
                    .sendToastMessage(adapter.context.getString(R.string.network_unavailable),
                            Toast.LENGTH_SHORT);
        } else {
            // The topic user's id is the only extra, under "UserId"; a null getUser() throws a
            // NullPointerException here.
            Intent intent = new Intent();
            intent.putExtra("UserId", this.topic.getUser().getId());
            intent.setClass(adapter.context, HostPageActivity.class);
            adapter.context.startActivity(intent);
        }

    }

}
