/*
 * Forwards every click to showInviteDialog on the SearchV2Activity held since construction, so the
 * activity alone decides how the dialog appears.
 */
package com.obmero.babyshow.activities;

import android.view.View;

/**
 * Click handler that shows the invite dialog.
 */
final class SearchV2FourthClickListener implements View.OnClickListener {

	private SearchV2Activity activity;
	
	SearchV2FourthClickListener(SearchV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.showInviteDialog();
	}

}
