package com.obmero.babyshow.services;

/**
 * Stops the location service, which stops its client.
 */
final class LocateStopTask implements Runnable {
	private LocateService service;

	LocateStopTask(LocateService s) {
		service = s;
	}

	public final void run() {
		service.stopSelf();
	}
}
