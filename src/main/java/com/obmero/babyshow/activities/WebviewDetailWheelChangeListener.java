/*
 * Wheel change listener that keeps the web detail activity's selectedIndex equal to the wheel's
 * current item. WebviewDetailConfirmListener then sends that index to the page.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.widget.OnWheelChangedListener;
import com.obmero.babyshow.widget.WheelView;

final class WebviewDetailWheelChangeListener implements OnWheelChangedListener {
	private WebviewDetailActivity activity;
	
	WebviewDetailWheelChangeListener(WebviewDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onChanged(WheelView wheel, int oldValue, int newValue) {
		activity.selectedIndex = wheel.getCurrentItem();
	}

}
