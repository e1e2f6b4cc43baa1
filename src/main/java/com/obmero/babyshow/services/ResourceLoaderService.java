/*
 * Resolves a resource URL to a local path for a callback. Values that do not start with http are
 * passed straight through. URLs that CacheService already maps to a file are answered with that
 * path. All other URLs are queued as LoadRequests when a network connection exists. The first two
 * cases call back synchronously on the caller's thread, while queued requests go to the
 * LoadWorkers that share the priority queue.
 */
package com.obmero.babyshow.services;

import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ResourceLoaderService {
	private static int queueCapacity = 200;
	private static int corePoolSize = 3;
	private static int maxPoolSize = 5;

	private static int sequence = 0;

	private static PriorityBlockingQueue<LoadRequest> queue = new PriorityBlockingQueue<LoadRequest>(
			queueCapacity);

	/**
	 * The three core threads start the first three workers; under ThreadPoolExecutor rules, the
	 * other two wait in its five-slot queue until a thread is free.
	 */
	private static ThreadPoolExecutor executor = new ThreadPoolExecutor(
			corePoolSize, maxPoolSize, 10L, TimeUnit.SECONDS,
			new ArrayBlockingQueue<Runnable>(maxPoolSize));

	static {
		// start 5 workers
		for (int i = 0; i < maxPoolSize; i++) {
			executor.execute(new LoadWorker(queue));
		}
	}

	private ResourceLoaderService() {
	}

	public static void load(String url, Callback cb) {
		boolean localFile = StringUtils.isBlank(url) || !url.startsWith("http");

		if (localFile) {
			try {
				cb.call(url);
			} catch (Exception and) {
				DebugUtils.error("RL.load", and);
			}

			return;
		}

		String filePath = CacheService.getFilePath(url);

		if (StringUtils.isNotBlank(filePath)) {
			try {
				cb.call(filePath);
			} catch (Exception e) {
				DebugUtils.error("callback", e);
			}

			return;
		}

		if (NetworkUtils.hasConnection()) {
			// Without a connection the request is dropped, and cb is never called.
			queue.put(new LoadRequest(url, cb, sequence++));
		}
	}
}
