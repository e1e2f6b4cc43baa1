package com.obmero.babyshow.activities;

import android.view.View;

/**
 * Click handler that switches the search screen to its second page.
 */
final class SearchV2SecondClickListener implements View.OnClickListener {

	private SearchV2Activity activity;

	SearchV2SecondClickListener(SearchV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.selectSecondPage();
	}

}
