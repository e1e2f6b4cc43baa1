/*
 * Shows the two print counts in parentheses on the manager's titleText and descText. A label is
 * hidden when its count is zero.
 */
package com.obmero.babyshow.activities.detail;

import android.view.View;

final class PrintStatisticUiUpdater implements Runnable {

	private PrintStatisticThread thread;

	private final int cartCount;
	private final int orderCount;

	PrintStatisticUiUpdater(PrintStatisticThread thread, int cartCount, int orderCount) {
		this.thread = thread;
		this.cartCount = cartCount;
		this.orderCount = orderCount;
	}

	@Override
	public void run() {
		if (cartCount == 0) {
			thread.activity.titleText.setVisibility(View.INVISIBLE);
		} else {
			// Example: a cart count of 3 shows "(3)", while 0 hides the label instead of showing
			// "(0)".
			thread.activity.titleText.setText(new StringBuilder("(").append(cartCount).append(")"));
			thread.activity.titleText.setVisibility(View.VISIBLE);
		}
		if (orderCount == 0) {
			thread.activity.descText.setVisibility(View.INVISIBLE);
		} else {
			thread.activity.descText.setText(new StringBuilder("(").append(orderCount).append(")"));
			thread.activity.descText.setVisibility(View.VISIBLE);
		}
	}

}
