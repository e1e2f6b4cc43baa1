/*
 * Opens the host page screen for the user attached to a notification event when tapped. With no
 * network, it only shows the no-network toast through the adapter's context.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.activities.HostPageActivity;
import com.obmero.babyshow.constants.NetworkType;
import com.obmero.babyshow.model.NotificationEvent;
import com.obmero.babyshow.utils.NetworkUtils;

final class NotificationUserClickListener implements View.OnClickListener {

    private NotificationListAdapter adapter;
    private final NotificationEvent event;

    NotificationUserClickListener(NotificationListAdapter adapter, NotificationEvent event) {
        this.adapter = adapter;
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        // The adapter's context is cast to AbstractActivity for the toast, so this listener only
        // works in lists hosted by such an activity.
        if (NetworkType.NONE == NetworkUtils.getNetworkType()) {
            ((AbstractActivity) adapter.context).sendToastMessage(adapter.context.getString(R.string.NoNetworkToast),
                    Toast.LENGTH_SHORT);
        } else {
            final Intent intent = new Intent();
            // Reads the id straight from event.getUser(), so the event must carry a user for the
            // tap to succeed.
            intent.putExtra("UserId", event.getUser().getId());
            intent.setClass(adapter.context, HostPageActivity.class);
            adapter.context.startActivity(intent);
        }
    }
}
