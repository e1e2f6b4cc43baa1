/*
 * Handles taps on the daily selected load-more footer. It stops with a toast when there is no
 * connection, does nothing without a data source or further page, and otherwise starts a
 * background fetch.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.NetworkUtils;

final class DailySelectedLoadMoreListener implements OnClickListener {
    DailySelectedActivity activity;

    DailySelectedLoadMoreListener(DailySelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!NetworkUtils.hasConnection()) {
            this.activity.sendToastMessage(this.activity.getString(R.string.no_connection_hint), Toast.LENGTH_SHORT);
            return;
        }
        if ((this.activity.dataSource == null) || (!this.activity.dataSource.hasMore())) {
            return;
        }
        // Showing the loading label and clearing the listener blocks repeat taps during the fetch.
        // DailySelectedLoadMoreTask restores the listener if more pages remain.
        this.activity.loadMoreButton.setText(R.string.loading_txt);
        this.activity.loadMoreButton.setOnClickListener(null);
        new DailySelectedLoadMoreTask(this).execute(new Void[0]);
    }

}
