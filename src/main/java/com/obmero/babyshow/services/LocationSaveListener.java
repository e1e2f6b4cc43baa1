package com.obmero.babyshow.services;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.obmero.babyshow.Config;

/**
 * Keeps each fix as the current location of the user.
 */
final class LocationSaveListener implements BDLocationListener {

	public final void onReceiveLocation(BDLocation location) {
		Config.setKeyValue(Config.KEY_CURRENT_LATITUDE, String.valueOf(location.getLatitude()));
		Config.setKeyValue(Config.KEY_CURRENT_LONITUDE, String.valueOf(location.getLongitude()));
	}
}
