/*
 * Advances the printing manager's ad pager through refreshAdPager each time it runs.
 */
package com.obmero.babyshow.activities.detail;

final class PrintingManagerUpdateRunnable implements Runnable {

	private PrintingManagerActivity activity;

	PrintingManagerUpdateRunnable(PrintingManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		PrintingManagerActivity.refreshAdPager(activity);
	}

}
