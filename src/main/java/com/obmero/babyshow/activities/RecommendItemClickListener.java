/*
 * Opens one recommended item's page in WebviewDetailActivity. The flow matches
 * RecommendAppClickListener, except that the URL comes from the item bound at construction.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.model.RecommendItem;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.NetworkUtils;

final class RecommendItemClickListener implements View.OnClickListener {
    private final RecommendItem item;
    private RecordV2Activity activity;

    RecommendItemClickListener(RecordV2Activity recordActivity, RecommendItem item) {
        this.activity = recordActivity;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        final String url = item.getUrl();
        // An offline click only shows a short network-error toast and returns.
        if (!NetworkUtils.hasConnection()) {
            activity.sendToastMessage(activity.getString(R.string.networkerror), Toast.LENGTH_SHORT);
            return;
        }
        Intent intent = new Intent();
        // Sent under the url extra after constructUrlWithSid processes the item's URL.
        intent.putExtra("url", RemoteService.constructUrlWithSid(url));
        intent.setClass(activity, WebviewDetailActivity.class);
        activity.startActivity(intent);
    }
}
