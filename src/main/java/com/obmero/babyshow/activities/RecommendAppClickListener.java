/*
 * Opens the recommended-apps page in WebviewDetailActivity, or shows a short network-error toast
 * when there is no connection.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.NetworkUtils;

final class RecommendAppClickListener implements View.OnClickListener {
    private RecordV2Activity activity;

    RecommendAppClickListener(RecordV2Activity recordActivity) {
    	this.activity = recordActivity;
    }
    @Override
    public final void onClick(View v) {
		final String url = "http://m.babyapp.example/recommend/app/android";
		// Checked before the intent is built, so no web screen opens while offline.
		if (!NetworkUtils.hasConnection()) {
		    activity.sendToastMessage(activity.getString(R.string.networkerror), Toast.LENGTH_SHORT);
		    return;
		}
		Intent intent = new Intent();
        // The page goes in the url extra after passing through RemoteService.constructUrlWithSid.
        intent.putExtra("url", RemoteService.constructUrlWithSid(url));
		intent.setClass(activity, WebviewDetailActivity.class);
		activity.startActivity(intent);
    }
}
