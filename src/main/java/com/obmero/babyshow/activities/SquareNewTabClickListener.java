/*
 * Shows the ad at the index stored in the clicked view's tag and highlights the dot for it.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class SquareNewTabClickListener implements View.OnClickListener {

	private SquareNewActivity activity;

	SquareNewTabClickListener(SquareNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The tag must hold an Integer; a null or non-Integer tag throws here.
		int position = (Integer) v.getTag();
		this.activity.showAd(position);
		this.activity.selectDot(position);
	}

}
