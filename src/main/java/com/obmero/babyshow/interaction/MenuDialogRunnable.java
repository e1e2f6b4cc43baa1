package com.obmero.babyshow.interaction;

import com.obmero.babyshow.activities.WebviewDetailActivity;

/**
 * Shows the item list a page asked for, on the UI thread.
 */
final class MenuDialogRunnable implements Runnable {

	private WebviewDetailActivity activity;
	private final String callback;
	private final int[] ids;
	private final String[] names;

	MenuDialogRunnable(WebviewDetailActivity activity, String callback, int[] ids, String[] names) {
		this.activity = activity;
		this.callback = callback;
		this.ids = ids;
		this.names = names;
	}

	@Override
	public final void run() {
		activity.showMenuDialog(callback, ids, names);
	}

}
