/*
 * Stand-in for Baidu's location SDK (com.baidu.location.BDLocation): one position fix, in the
 * coordinates of the platform location it was made from.
 */
package com.baidu.location;

public class BDLocation {

	private final double latitude;
	private final double longitude;

	BDLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
