/*
 * Opens HostPageActivity for the user who sent a follow invitation, once a network connection is
 * confirmed.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.activities.HostPageActivity;
import com.obmero.babyshow.constants.NetworkType;
import com.obmero.babyshow.model.NotificationFollowInvitation;
import com.obmero.babyshow.utils.NetworkUtils;

final class InvitationAuthorPageListener implements OnClickListener {

    private NotificationListAdapter adapter;

    private final NotificationFollowInvitation invitation;

    InvitationAuthorPageListener(NotificationListAdapter adapter,
            NotificationFollowInvitation invitation) {
        this.adapter = adapter;
        this.invitation = invitation;
    }

    public void onClick(View v) {

        NetworkType networkType = NetworkUtils.getNetworkType();
        // If the network type is NONE, the click ends with a netNotAvailable toast. The adapter's
        // context must be an AbstractActivity for the cast to work.
        if (NetworkType.NONE == networkType) {
            ((AbstractActivity) adapter.context).sendToastMessage(adapter.context
                    .getString(R.string.netNotAvailable), Toast.LENGTH_SHORT);
            return;
        }

        Intent intent = new Intent();
        // HostPageActivity gets the inviter's getUserId() value under the "UserId" key.
        intent.putExtra("UserId", invitation.getUser().getUserId());
        intent.setClass(adapter.context, HostPageActivity.class);
        adapter.context.startActivity(intent);
    }
}
