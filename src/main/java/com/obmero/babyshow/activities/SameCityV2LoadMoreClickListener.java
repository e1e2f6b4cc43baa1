/*
 * Footer button handler for the same-city list. It starts SameCityV2LoadMoreTask only when a
 * network connection exists and the data source reports more results. With no connection it shows
 * a toast.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.NetworkUtils;

final class SameCityV2LoadMoreClickListener implements View.OnClickListener {
    SameCityV2Activity activity;
    
    SameCityV2LoadMoreClickListener(SameCityV2Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        if (!NetworkUtils.hasConnection()) {
            this.activity.sendToastMessage(this.activity.getString(R.string.network_unavailable), Toast.LENGTH_SHORT);
        } else {
            // With a null data source, or nothing more to load, the tap does nothing.
            if (this.activity.dataSource != null && this.activity.dataSource.hasMore()) {
                // The text changes and the listener is removed, so repeated taps cannot start a
                // second task. SameCityV2LoadMoreTask restores both while more remain.
                this.activity.loadMoreButton.setText(R.string.adding);
                this.activity.loadMoreButton.setOnClickListener(null);
                
                new SameCityV2LoadMoreTask(this).execute(new Void[0]);
            }
        }
    }
}
