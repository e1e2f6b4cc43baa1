/*
 * Starts loading the next page of same-age users when online and more remain, disabling the button
 * while SameAgeUserMoreTask runs.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.NetworkUtils;

final class SameAgeUserLoadMoreClickListener implements View.OnClickListener {
	SameAgeUserActivity activity;

	SameAgeUserLoadMoreClickListener(SameAgeUserActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		if (!NetworkUtils.hasConnection()) {
		    activity.sendToastMessage(activity.getString(R.string.networkerror), Toast.LENGTH_SHORT);
		    return;
		}

		if (activity.dataSource == null || !activity.dataSource.hasMore())
		    return;

		activity.loadMoreButton.setText(R.string.loading);
		// Removing the listener stops repeat taps from starting parallel loads;
		// SameAgeUserMoreTask reattaches loadMoreListener when more pages remain.
		activity.loadMoreButton.setOnClickListener(null);

		(new SameAgeUserMoreTask(this)).execute();
	}
}
