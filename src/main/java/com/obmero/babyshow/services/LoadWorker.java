/*
 * Endless consumer loop over a shared priority queue of LoadRequest objects: each taken request is
 * loaded through RemoteResourceLoader, and its callback receives the resulting path.
 */
package com.obmero.babyshow.services;

import com.obmero.babyshow.remote.RemoteResourceLoader;
import com.obmero.babyshow.utils.DebugUtils;

import java.util.concurrent.PriorityBlockingQueue;

final class LoadWorker implements Runnable {
	private PriorityBlockingQueue queue;

	public LoadWorker(PriorityBlockingQueue q) {
		queue = q;
	}

	public final void run() {
		while (true) {
			LoadRequest req;
			try {
				req = (LoadRequest) queue.take();
			} catch (InterruptedException ex) {
				// An interrupt only retries the take, so the loop never exits.
				continue;
			}

			Callback callback = req.getCallbak();

			String path = RemoteResourceLoader.load(req.getUrl());
			try {
				callback.call(path);
			} catch (Exception ex) {
				DebugUtils.error("TaskCallback", ex);
			}
		}
	}

}
