/*
 * Wheel click listener. A tapped item becomes the wheel's current item with animation and is
 * stored at once as the web detail activity's selectedIndex.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.widget.OnWheelClickedListener;
import com.obmero.babyshow.widget.WheelView;

final class WebviewDetailWheelClickListener implements OnWheelClickedListener {
	private WebviewDetailActivity activity;

	WebviewDetailWheelClickListener(WebviewDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClicked(WheelView wheel, int itemIndex) {
		wheel.setCurrentItem(itemIndex, true);
		activity.selectedIndex = itemIndex;
	}

}
