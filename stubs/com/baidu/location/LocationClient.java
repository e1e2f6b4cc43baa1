/*
 * Stand-in for Baidu's location SDK (com.baidu.location.LocationClient). Instead of Baidu's
 * positioning service it reads the platform LocationManager's last known location (the GPS
 * provider when the option opens GPS, else the network and passive providers), so the position
 * is whatever the device, or a test through Robolectric's location shadow, has set for the run.
 * Fixes are delivered on the main thread, once on start and then every scan span.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final Context context;
	private final List listeners = new ArrayList();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable locateTask = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			Location location = lastKnownLocation();
			if (location != null) {
				BDLocation fix = new BDLocation(location.getLatitude(), location.getLongitude());
				for (Object listener : listeners.toArray()) {
					((BDLocationListener) listener).onReceiveLocation(fix);
				}
			}
			if (option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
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
			handler.post(locateTask);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(locateTask);
	}

	private Location lastKnownLocation() {
		LocationManager manager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return null;
		}
		List providers = new ArrayList();
		if (option.openGps) {
			providers.add(LocationManager.GPS_PROVIDER);
		}
		providers.add(LocationManager.NETWORK_PROVIDER);
		providers.add(LocationManager.PASSIVE_PROVIDER);
		Location best = null;
		for (Object provider : providers) {
			try {
				Location location = manager.getLastKnownLocation((String) provider);
				if (location != null && (best == null || location.getTime() > best.getTime())) {
					best = location;
				}
			} catch (SecurityException e) {
				// provider not allowed: try the next one
			} catch (IllegalArgumentException e) {
				// provider not present on this device
			}
		}
		return best;
	}
}
