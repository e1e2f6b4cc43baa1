/*
 * Reloads the page by calling loadPage on the SquareWebViewActivity whenever the attached view is
 * clicked.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class SquareWebViewRefreshClickListener implements View.OnClickListener {

	private SquareWebViewActivity activity;

	SquareWebViewRefreshClickListener(SquareWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.loadPage();
	}

}
