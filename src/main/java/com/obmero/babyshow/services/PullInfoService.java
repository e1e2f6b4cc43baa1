/*
 * Runs a repeating background poll. Each start command schedules pullTask on a main-looper Handler
 * after a random delay of roughly eight to twelve minutes, and postDelayed schedules the next run
 * the same way. onDestroy removes the pending task so nothing fires after the service stops, and
 * the service does not support binding.
 */
package com.obmero.babyshow.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.Random;

public class PullInfoService extends Service {
	public final static int BASE = 10 * 60;
	public final static int HALF = 120;
	public final static int MAX = HALF * 2;
	NotificationManager notificationManager;
	public boolean goon = true;

	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}

	@Override
	public void onCreate() {
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		getRandomNumber();
		this.handler.postDelayed(this.pullTask,
				this.getRandomNumber() * 1000);
		return super.onStartCommand(intent, flags, startId);
	}

	// get a random number from 480 to 719
	public int getRandomNumber() {
		// A new Random seeded with the current millisecond is created on every call, so two calls
		// within the same millisecond return the same value.
		Random random = new Random(System.currentTimeMillis());
		// nextInt(240) yields 0 to 239, which is then shifted by 600 − 120 = 480.
		return random.nextInt(MAX) + BASE - HALF;
	}

	/**
	 * Takes the pending pullTask off the handler, so polling ends with the service.
	 */
	@Override
	public void onDestroy() {
		handler.removeCallbacks(pullTask);
		super.onDestroy();
	}

	/**
	 * Both are initialized as fields, before onCreate, so the task and the Handler exist when
	 * onStartCommand runs; the Handler posts to the main thread.
	 */
	private Runnable pullTask = new MessagePoller(this);
	private Handler handler = new EmptyMessageHandler(Looper.getMainLooper());
	  
	/**
	 * Posts pullTask once more after a fresh random delay; each call adds one pending run.
	 */
	public void postDelayed() {
		this.handler.postDelayed(this.pullTask,
				this.getRandomNumber() * 1000);
	}
}
