/*
 * Retry handler for the subject page. With no network connection it shows the connection-error
 * toast; otherwise it asks the activity to load the page again.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.NetworkUtils;

final class ConnectionRetryClickListener implements OnClickListener {
    private MigeSubjectActivity activity;

    ConnectionRetryClickListener(MigeSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The check runs on every tap, so repeated taps while offline just repeat the toast.
        if (!NetworkUtils.hasConnection()) {
            activity.sendToastMessage(activity.getString(R.string.connection_error),
                    Toast.LENGTH_SHORT);
        } else {
            activity.loadPage();
        }
    }
}
