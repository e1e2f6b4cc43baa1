/*
 * Forwards every click to openRecommendUsers on the SearchV2Activity held since construction; the
 * clicked view plays no part in what opens.
 */
package com.obmero.babyshow.activities;

import android.view.View;

/**
 * Click handler that opens the recommended users.
 */
final class SearchV2SecondClickListener implements View.OnClickListener {

	private SearchV2Activity activity;

	SearchV2SecondClickListener(SearchV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.openRecommendUsers();
	}

}
