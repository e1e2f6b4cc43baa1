/*
 * Opens a notification's forum thread in WebviewDetailActivity for a logged-in user, without any
 * network check.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.activities.WebviewDetailActivity;
import com.obmero.babyshow.model.NotificationThread;
import com.obmero.babyshow.remote.RemoteService;

final class ThreadPostOpenListener implements OnClickListener {

    private NotificationListAdapter adapter;

    private final NotificationThread thread;

    ThreadPostOpenListener(NotificationListAdapter adapter,
            NotificationThread thread) {
        this.adapter = adapter;
        this.thread = thread;
    }

    public void onClick(View v) {

        // A logged-out user's click does nothing and shows no message.
        if (!Config.isLogin()) {
            return;
        }

        Intent intent = new Intent();
        // The forum address for the thread id, with the session id added by constructUrlWithSid,
        // becomes the "url" extra.
        intent.putExtra("url", RemoteService.constructUrlWithSid(RemoteService
                .getForumThreadAddress(thread.getThreadId())));
        intent.setClass(adapter.activity, WebviewDetailActivity.class);
        adapter.activity.startActivity(intent);
    }
}
