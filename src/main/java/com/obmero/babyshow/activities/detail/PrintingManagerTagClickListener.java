/*
 * Jumps the ad pager to a tapped dot. The view's tag must be an Integer page index.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class PrintingManagerTagClickListener implements View.OnClickListener {

	private PrintingManagerActivity activity;

	PrintingManagerTagClickListener(PrintingManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int page = (Integer) v.getTag();
		// The dots update before the pager moves to the page.
		PrintingManagerActivity.updateDotViews(activity, page);
		PrintingManagerActivity.selectPage(activity, page);
	}

}
