/*
 * Opens WebviewDetailActivity on a URL built from a topic notification's post id, but only for a
 * logged-in user. Without a network it shows a short toast, and when logged out it ignores the
 * tap.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.Config;
import com.obmero.babyshow.activities.WebviewDetailActivity;
import com.obmero.babyshow.constants.NetworkType;
import com.obmero.babyshow.model.NotificationTopic;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.NetworkUtils;

final class NotificationTopicWebviewClickListener implements View.OnClickListener {
    private final NotificationTopic topic;
    private NotificationListAdapter adapter;

    NotificationTopicWebviewClickListener(NotificationListAdapter adapter, final NotificationTopic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public final void onClick(View v) {

        // Login is checked before connectivity, so logged-out taps produce neither a toast nor
        // navigation.
        if (Config.isLogin()) {

            if (NetworkType.NONE == NetworkUtils.getNetworkType()) {
                adapter.activity
                        .sendToastMessage(adapter.activity.getString(R.string.network_unavailable),
                                Toast.LENGTH_SHORT);
            } else {
                Intent intent = new Intent();

                // The only extra is the address produced by RemoteService.getSinlgeTopicPostUrl
                // for the topic's post id, under "url". It is started from adapter.activity, so no
                // context cast is needed.
                intent.putExtra("url", RemoteService.getSinlgeTopicPostUrl(this.topic.getPostId()));

                intent.setClass(adapter.activity, WebviewDetailActivity.class);
                adapter.activity.startActivity(intent);
            }
        }

    }

}
