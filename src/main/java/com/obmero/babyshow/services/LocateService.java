package com.obmero.babyshow.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * Locates the device in the background and keeps the latest fix in Config under
 * KEY_CURRENT_LATITUDE and KEY_CURRENT_LONITUDE. The client runs for a minute, then the service
 * stops itself.
 */
public class LocateService extends Service {
	/**
	 * Time in milliseconds the client keeps locating.
	 */
	public final static int LOCATE_TIME = 60 * 1000;

	LocationClient mLocationClient;

	BDLocationListener myListener = new LocationSaveListener();

	/**
	 * Tasks posted here run on the main thread.
	 */
	private Handler handler = new EmptyHandler(Looper.getMainLooper());

	private Runnable stopTask = new LocateStopTask(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handler.post(new LocationStarter(this));
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Schedules the stop of the service once the client has located for LOCATE_TIME.
	 */
	public void postDelayed() {
		handler.postDelayed(stopTask, LOCATE_TIME);
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(stopTask);
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
		super.onDestroy();
	}
}
