/*
 * Cancel handler for the web detail dialog. When pendingFlag is false, it calls the pending
 * JavaScript callback with false.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class WebviewDetailDismissListener implements DialogInterface.OnCancelListener {
	private WebviewDetailActivity activity;
	
	WebviewDetailDismissListener(WebviewDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// pendingFlag true means WebviewDetailItemClickListener has already sent an answer to the
		// page.
		if (!activity.pendingFlag) {
			activity.webView.loadUrl("javascript:" + activity.pendingCallback + "(false)");
			activity.pendingFlag = false;
		}
	}

}
