/*
 * Click handler for an item in the web detail menu. It sends the clicked view's Integer tag to the
 * named JavaScript callback with true, then sets pendingFlag and dismisses the menu.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class WebviewDetailItemClickListener implements View.OnClickListener {
	private WebviewDetailActivity activity;
	private final String callbackName;
	
	WebviewDetailItemClickListener(WebviewDetailActivity activity, String callbackName) {
		this.activity = activity;
		this.callbackName = callbackName;
	}
	
	@Override
	public final void onClick(View view) {
		Integer bindId = (Integer) view.getTag();
		activity.webView.loadUrl("javascript:" + this.callbackName + "(true," + bindId + ")");
		// Set before dismissing, marking that the page already has its answer.
		activity.pendingFlag = true;
		activity.menuDialog.dismiss();
	}

}
