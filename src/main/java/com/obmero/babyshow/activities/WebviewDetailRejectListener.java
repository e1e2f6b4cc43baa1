/*
 * Reject button of a web detail dialog. It dismisses the dialog and calls the page's pending
 * JavaScript callback with false, giving javascript:cb(false) for a callback named cb.
 */
package com.obmero.babyshow.activities;

import android.app.Dialog;
import android.view.View;

final class WebviewDetailRejectListener implements View.OnClickListener {
	private WebviewDetailActivity activity;
	private final Dialog dialog;
	
	WebviewDetailRejectListener(WebviewDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		activity.webView.loadUrl("javascript:" + activity.pendingCallback + "(false)");
	}

}
