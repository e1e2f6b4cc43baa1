/*
 * Click handler that reloads the web detail screen by calling the activity's loadPage.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class WebviewDetailReloadListener implements View.OnClickListener {
	private WebviewDetailActivity activity;
	
	WebviewDetailReloadListener(WebviewDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.loadPage();
	}

}
