/*
 * Runnable that creates and starts the service's location client, registers the service's listener
 * and sets the request options, then ends by calling the service's postDelayed.
 */
package com.obmero.babyshow.services;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

final class LocationStarter implements Runnable {
	private LocateService service;

	LocationStarter(LocateService s) {
		service = s;
	}

	public final void run() {
		// The new client replaces whatever the service's mLocationClient field held, and the
		// service's own myListener receives the results.
		service.mLocationClient = new LocationClient(service.getApplicationContext()); // 声明LocationClient类
		service.mLocationClient.registerLocationListener(service.myListener); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		option.setScanSpan(10000);
		option.disableCache(true);
		option.setPoiNumber(20);
		option.setPoiDistance(1000);
		option.setPoiExtraInfo(true);
		service.mLocationClient.setLocOption(option);
		service.mLocationClient.start();
		service.postDelayed();
	}
}
