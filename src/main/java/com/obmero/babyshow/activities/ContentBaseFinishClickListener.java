/*
 * Finishes the ContentBaseActivity it was built with when the bound view is clicked; no result is
 * set here.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.view.View.OnClickListener;

final class ContentBaseFinishClickListener implements OnClickListener {
	private ContentBaseActivity activity;

	ContentBaseFinishClickListener(ContentBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
