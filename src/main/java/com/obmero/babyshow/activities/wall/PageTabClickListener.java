/*
 * Click handler for page tabs: it reads the page index from the clicked view's tag, shows that
 * page and highlights its indicator.
 */
package com.obmero.babyshow.activities.wall;

import android.view.View;

final class PageTabClickListener implements View.OnClickListener {
	private WallFlipper flipper;

	PageTabClickListener(WallFlipper flipper) {
		this.flipper = flipper;
	}

	public final void onClick(View v) {
		// The tag must be a non-null Integer, or the cast and unboxing fail.
		int index = (Integer) v.getTag();
		WallFlipper.showPage(flipper, index);
		WallFlipper.selectIndicator(flipper, index);
	}
}
