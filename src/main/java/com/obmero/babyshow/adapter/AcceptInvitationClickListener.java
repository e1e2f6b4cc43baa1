/*
 * Starts a background acceptance of one follow invitation when its accept control is tapped. It
 * hands the notification row's action view and status text to the task, which updates them once
 * the server answers.
 */
package com.obmero.babyshow.adapter;

import android.view.View;
import android.widget.TextView;

import com.obmero.babyshow.model.NotificationFollowInvitation;

final class AcceptInvitationClickListener implements View.OnClickListener {

    NotificationListAdapter adapter;
    private final NotificationFollowInvitation invitation;
    private final View view;
    private final TextView statusText;

    AcceptInvitationClickListener(NotificationListAdapter adapter, NotificationFollowInvitation invitation,
                                     View view, TextView statusText) {
        this.adapter = adapter;
        this.invitation = invitation;
        this.view = view;
        this.statusText = statusText;
    }

    @Override
    public void onClick(View view) {
        // The stored row view is used, not the tapped view passed in, so the task hides the action
        // view it was built for.
        final AcceptInvitationTask task = new AcceptInvitationTask(this, invitation, this.view, statusText);
        task.execute();
    }
}
