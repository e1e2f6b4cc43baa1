/*
 * Forwards every click, whatever view fired it, to openSameAge on the SearchV2Activity held since
 * construction.
 */
package com.obmero.babyshow.activities;

import android.view.View;

/**
 * Click handler that opens the same-age users.
 */
final class SearchV2FirstClickListener implements View.OnClickListener {

	private SearchV2Activity activity;

	SearchV2FirstClickListener(SearchV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.openSameAge();
	}

}
