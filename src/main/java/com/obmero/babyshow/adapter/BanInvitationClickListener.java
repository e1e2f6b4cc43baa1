/*
 * Starts a background refusal of one follow invitation when its ban control is tapped. It passes
 * the row's action view and status text so the task can update them after the server answers.
 */
package com.obmero.babyshow.adapter;

import android.view.View;
import android.widget.TextView;

import com.obmero.babyshow.model.NotificationFollowInvitation;

final class BanInvitationClickListener implements View.OnClickListener {

    NotificationListAdapter adapter;
    private final NotificationFollowInvitation invitation;
    private final View view;
    private final TextView statusText;

    BanInvitationClickListener(NotificationListAdapter adapter, NotificationFollowInvitation invitation,
                                  View view, TextView statusText) {
        this.adapter = adapter;
        this.invitation = invitation;
        this.view = view;
        this.statusText = statusText;
    }

    @Override
    public void onClick(View view) {
        // Uses the stored row view rather than the tapped view parameter, so the task changes the
        // action view it was created with.
        final BanInvitationTask task = new BanInvitationTask(this, invitation, this.view, statusText);
        task.execute();
    }
}
