/*
 * Starts an AcceptFollowTask when the accept control of a follow invitation is clicked. It hands
 * the task this listener so the task can reach the adapter.
 */
package com.obmero.babyshow.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.obmero.babyshow.model.NotificationFollowInvitation;

final class InvitationAcceptListener implements OnClickListener {

    /**
     * Package-visible so AcceptFollowTask can use the adapter's context and activity.
     */
    NotificationListAdapter adapter;

    private final NotificationFollowInvitation invitation;

    private final View view;

    private final TextView textView;

    InvitationAcceptListener(NotificationListAdapter adapter,
            NotificationFollowInvitation invitation, View view,
            TextView textView) {
        this.adapter = adapter;
        this.invitation = invitation;
        this.view = view;
        this.textView = textView;
    }

    public void onClick(View v) {

        // A new task is built on each click because an AsyncTask instance can be executed only
        // once.
        AcceptFollowTask task = new AcceptFollowTask(this, invitation, view,
                textView);
        task.execute();
    }
}
