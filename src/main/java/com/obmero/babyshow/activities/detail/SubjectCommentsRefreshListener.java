/*
 * Refresh button. It reloads comments through loadComments only when NetworkUtils reports a
 * connection; otherwise it shows the network-unavailable toast and makes no request.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.NetworkUtils;

final class SubjectCommentsRefreshListener implements View.OnClickListener {

    private SubjectCommentsActivity activity;

    SubjectCommentsRefreshListener(final SubjectCommentsActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v) {
        if (NetworkUtils.hasConnection()) {
            activity.loadComments();
        } else {
            activity.sendToastMessage(activity.getString(R.string.network_not_available), Toast.LENGTH_SHORT);
        }
    }

}
