/*
 * Close handler for the web detail screen that reports RESULT_OK to the caller and finishes the
 * activity.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.view.View;

final class WebviewDetailCloseListener implements View.OnClickListener {
	private WebviewDetailActivity activity;
	
	WebviewDetailCloseListener(WebviewDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
