/*
 * Opens a forum thread from a notification in WebviewDetailActivity, but only for a logged-in user
 * with a network connection.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.WebviewDetailActivity;
import com.obmero.babyshow.constants.NetworkType;
import com.obmero.babyshow.model.NotificationThread;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.NetworkUtils;

final class ThreadPostOpenCheckedListener implements OnClickListener {

    private NotificationListAdapter adapter;

    private final NotificationThread thread;

    ThreadPostOpenCheckedListener(NotificationListAdapter adapter,
            NotificationThread thread) {
        this.adapter = adapter;
        this.thread = thread;
    }

    public void onClick(View v) {

        // When no one is logged in, the click is ignored without any message, before the network
        // is even checked.
        if (!Config.isLogin()) {
            return;
        }

        NetworkType networkType = NetworkUtils.getNetworkType();
        // No network shows a netNotAvailable toast through the adapter's activity, so no cast of
        // the context is needed here.
        if (NetworkType.NONE == networkType) {
            adapter.activity.sendToastMessage(adapter.activity
                    .getString(R.string.netNotAvailable), Toast.LENGTH_SHORT);
            return;
        }

        Intent intent = new Intent();
        // The thread's address, built from its id, is passed through constructUrlWithSid before
        // going into the "url" extra.
        intent.putExtra("url", RemoteService.constructUrlWithSid(RemoteService
                .getForumThreadAddress(thread.getThreadId())));
        intent.setClass(adapter.activity, WebviewDetailActivity.class);
        adapter.activity.startActivity(intent);
    }
}
