/*
 * Click handler for GuideUserToFollow's load-more footer button: it checks the connection and
 * whether either data source has more, then starts LoadMoreTask.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.NetworkUtils;

final class LoadMoreClickListener implements View.OnClickListener {
    /**
     * Left package-visible because LoadMoreTask reaches the activity through this field.
     */
    GuideUserToFollow guideActivity;

    LoadMoreClickListener(GuideUserToFollow guideActivity) {
        this.guideActivity = guideActivity;
    }

    public final void onClick(View view) {
        if (!NetworkUtils.hasConnection()) {
            this.guideActivity.sendToastMessage(this.guideActivity.getString(R.string.tip_none_network), Toast.LENGTH_SHORT);
        } else if (this.guideActivity.sameCityDataSource != null && this.guideActivity.sameCityDataSource.hasMore() || this.guideActivity.sameAgeDataSource != null && this.guideActivity.sameAgeDataSource.hasMore()) {
            this.guideActivity.loadMoreButton.setText(R.string.adding);
            // Detaching the listener blocks repeat clicks while loading; LoadMoreTask reattaches
            // loadMoreListener if more remains.
            this.guideActivity.loadMoreButton.setOnClickListener(null);
            new LoadMoreTask(this).execute();
        }
    }
}
