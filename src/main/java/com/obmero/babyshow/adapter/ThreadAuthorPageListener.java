/*
 * Takes the user to the HostPageActivity of a notification thread's author on click, provided a
 * network connection is found.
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
import com.obmero.babyshow.model.NotificationThread;
import com.obmero.babyshow.utils.NetworkUtils;

final class ThreadAuthorPageListener implements OnClickListener {

    private NotificationListAdapter adapter;

    private final NotificationThread thread;

    ThreadAuthorPageListener(NotificationListAdapter adapter,
            NotificationThread thread) {
        this.adapter = adapter;
        this.thread = thread;
    }

    public void onClick(View v) {

        NetworkType networkType = NetworkUtils.getNetworkType();
        // A NONE network type ends the click with a netNotAvailable toast. The adapter's context
        // must be an AbstractActivity for this to work.
        if (NetworkType.NONE == networkType) {
            ((AbstractActivity) adapter.context).sendToastMessage(adapter.context
                    .getString(R.string.netNotAvailable), Toast.LENGTH_SHORT);
            return;
        }

        Intent intent = new Intent();
        // The author's getId() is handed to HostPageActivity as "UserId".
        intent.putExtra("UserId", thread.getUser().getId());
        intent.setClass(adapter.context, HostPageActivity.class);
        adapter.context.startActivity(intent);
    }
}
