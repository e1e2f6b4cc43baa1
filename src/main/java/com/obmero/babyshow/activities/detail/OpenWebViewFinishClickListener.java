/*
 * Closes the open web view screen when the bound view is clicked, without setting a result.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class OpenWebViewFinishClickListener implements View.OnClickListener {

	private OpenWebViewActivity activity;

	OpenWebViewFinishClickListener(OpenWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
