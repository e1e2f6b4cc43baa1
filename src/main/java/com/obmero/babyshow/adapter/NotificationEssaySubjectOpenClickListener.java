/*
 * Opens SingleSubjectActivity for an essay notification, but only for a logged-in user. The essay
 * user's id, avatar and name go in as "editorId", "editorAvatar" and "editorName", with the essay
 * id as "subjectId". Without a network it shows a short toast.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.Config;
import com.obmero.babyshow.activities.SingleSubjectActivity;
import com.obmero.babyshow.constants.NetworkType;
import com.obmero.babyshow.model.NotificationEssay;
import com.obmero.babyshow.utils.NetworkUtils;

final class NotificationEssaySubjectOpenClickListener implements View.OnClickListener {
    private final NotificationEssay essay;
    private NotificationListAdapter adapter;

    NotificationEssaySubjectOpenClickListener(NotificationListAdapter adapter, final NotificationEssay essay) {
        this.adapter = adapter;
        this.essay = essay;
    }

    @Override
    public final void onClick(View v) {

        // Login is checked before the network, so a logged-out user sees neither the toast nor a
        // new screen; the tap is silently ignored.
        if (Config.isLogin()) {

            if (NetworkType.NONE == NetworkUtils.getNetworkType()) {
                // This uses adapter.activity directly for the toast, so no cast of the adapter's
                // context is needed.
                adapter.activity
                        .sendToastMessage(adapter.activity.getString(R.string.network_unavailable),
                                Toast.LENGTH_SHORT);
            } else {
                Intent intent = new Intent();

                // The essay's user is treated as the editor; each of these extras reads getUser(),
                // which must return non-null.
                intent.putExtra("editorId", this.essay.getUser().getId());

                intent.putExtra("editorAvatar", this.essay.getUser().getAvatar());
                intent.putExtra("editorName", this.essay.getUser().getName());
                intent.putExtra("subjectId", this.essay.getEssayId());
                intent.setClass(adapter.activity, SingleSubjectActivity.class);
                adapter.activity.startActivity(intent);
            }
        }

    }

}
