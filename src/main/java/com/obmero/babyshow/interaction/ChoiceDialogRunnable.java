/*
 * Carries a choice request from JavaScriptInterface.choose, which runs off the UI thread, to the
 * UI thread through runOnUiThread, where it asks WebviewDetailActivity to show the dialog with the
 * page's callback name, the texts and the starting index.
 */
package com.obmero.babyshow.interaction;

import com.obmero.babyshow.activities.WebviewDetailActivity;

/**
 * Shows the choice wheel a page asked for, on the UI thread.
 */
final class ChoiceDialogRunnable implements Runnable {

	private WebviewDetailActivity activity;
	private final String callback;
	private final String[] items;
	private final int selected;

	ChoiceDialogRunnable(WebviewDetailActivity activity, String callback, String[] items, int selected) {
		this.activity = activity;
		this.callback = callback;
		this.items = items;
		this.selected = selected;
	}

	@Override
	public final void run() {
		activity.showChoiceDialog(callback, items, selected);
	}

}
