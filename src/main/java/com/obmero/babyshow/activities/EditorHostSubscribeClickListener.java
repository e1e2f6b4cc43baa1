/*
 * Toggles the subscription to the editor shown on the host page. With a connection, it starts an
 * unsubscribe task when already subscribed and a subscribe task otherwise.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.constants.NetworkType;
import com.obmero.babyshow.utils.NetworkUtils;

final class EditorHostSubscribeClickListener implements OnClickListener {
    /**
     * Package-visible so the subscribe and unsubscribe tasks can reach the activity.
     */
    EditorHostPageActivity activity;

    EditorHostSubscribeClickListener(EditorHostPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (NetworkType.NONE == NetworkUtils.getNetworkType()) {
            this.activity.sendToastMessage(this.activity.getString(R.string.no_connection_hint), Toast.LENGTH_SHORT);
            return;
        }
        // isBook changes only when a task succeeds, so this choice follows the last confirmed
        // subscription state.
        if (this.activity.isBook) {
            new EditorHostUnsubscribeTask(this).execute(new Void[0]);
            return;
        }
        new EditorHostSubscribeTask(this).execute(new Void[0]);
    }
}
