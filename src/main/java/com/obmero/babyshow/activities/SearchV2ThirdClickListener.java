/*
 * Forwards every click to openSearchUser on the SearchV2Activity held since construction,
 * regardless of which view was clicked.
 */
package com.obmero.babyshow.activities;

import android.view.View;

/**
 * Click handler that opens the user search.
 */
final class SearchV2ThirdClickListener implements View.OnClickListener {

	private SearchV2Activity activity;

	SearchV2ThirdClickListener(SearchV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.openSearchUser();
	}

}
