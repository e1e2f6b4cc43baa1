/*
 * Opens the private message editor for the editor shown on the host page. It passes the
 * recipient's id and name plus the logged-in user's id as the sender. Without a network connection
 * it shows a toast instead.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.detail.PrivateMsgEditActivity;
import com.obmero.babyshow.constants.NetworkType;
import com.obmero.babyshow.utils.NetworkUtils;

final class EditorHostMessageClickListener implements OnClickListener {
    private EditorHostPageActivity activity;

    EditorHostMessageClickListener(EditorHostPageActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (NetworkType.NONE == NetworkUtils.getNetworkType()) {
            this.activity.sendToastMessage(this.activity.getString(R.string.no_connection_hint), Toast.LENGTH_SHORT);
            return;
        }
        Intent intent = new Intent();
        // The recipient id and name come from the activity's fields at click time, not from when
        // the listener was created.
        intent.putExtra("toUserId", this.activity.editorId);
        intent.putExtra("toUserName", this.activity.editorName);
        intent.putExtra("fromUserId", Integer.valueOf(Config.getUserId()));
        intent.setClass(this.activity, PrivateMsgEditActivity.class);
        this.activity.startActivity(intent);
    }
}
