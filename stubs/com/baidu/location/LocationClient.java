/*
 * Stand-in for the location SDK's LocationClient (com.baidu.location), which no registry serves.
 * This machine has no position source: the position of the run is set by the system properties
 * babyshow.location.latitude and babyshow.location.longitude. Once started, the client hands that
 * fix to its listeners on the main thread, again every scan span, until it is stopped; with the
 * properties unset it gives no fix.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient implements Runnable {
	private final List listeners = new ArrayList();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(this);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		String latitude = System.getProperty("babyshow.location.latitude");
		String longitude = System.getProperty("babyshow.location.longitude");
		if (started && latitude != null && longitude != null) {
			BDLocation location = new BDLocation(Double.parseDouble(latitude), Double.parseDouble(longitude));
			for (Object listener : new ArrayList(listeners)) {
				((BDLocationListener) listener).onReceiveLocation(location);
			}
		}
		if (started && option.scanSpan >= 1000) {
			handler.postDelayed(this, option.scanSpan);
		}
	}
}
