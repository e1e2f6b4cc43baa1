/*
 * Confirm button of a web detail dialog. It dismisses the dialog and calls the page's pending
 * JavaScript callback with true and the selected index.
 */
package com.obmero.babyshow.activities;

import android.app.Dialog;
import android.view.View;

final class WebviewDetailConfirmListener implements View.OnClickListener {
	private WebviewDetailActivity activity;
	private final Dialog dialog;
	
	WebviewDetailConfirmListener(WebviewDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		// For a callback named pick and index 2, the loaded URL is javascript:pick(true,2).
		this.activity.webView.loadUrl("javascript:" + this.activity.pendingCallback + "(true," + this.activity.selectedIndex + ")");
	}

}
