/*
 * Closes the point web view screen on click, without setting a result.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class PointWebViewFinishClickListener implements View.OnClickListener {

	private PointWebViewDetail detail;

	PointWebViewFinishClickListener(PointWebViewDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		detail.finish();
	}

}
