/*
 * Only the latitude and longitude of each fix are passed to ChooseLocationActivity.onLocated,
 * which stops the location client once the first fix arrives.
 */
package com.obmero.babyshow.activities;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Hands the phone's position to the location chooser.
 */
final class LocationReceivedListener implements BDLocationListener {

	private ChooseLocationActivity activity;

	LocationReceivedListener(ChooseLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		activity.onLocated(location.getLatitude(), location.getLongitude());
	}
}
