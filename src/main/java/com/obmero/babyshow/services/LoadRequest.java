/*
 * Queued load request that pairs a URL with the callback receiving the loaded path, ordered so a
 * priority queue yields higher priorities first.
 */
package com.obmero.babyshow.services;

final class LoadRequest implements Comparable<LoadRequest> {
	private String url;
	private Callback callback;
	private int priority;

	public LoadRequest(String u, Callback cb, int p) {
		url = u;
		callback = cb;
		priority = p;
	}

	// higher priority first
	public final int compareTo(LoadRequest task) {
		// Priority 5 against 2 gives 2 - 5 = -3, so the request with priority 5 sorts ahead.
		return task.priority - this.priority;
	}

	public final Callback getCallbak() {
		return callback;
	}

	public final String getUrl() {
		return url;
	}

	public final void setCallbak(Callback cb) {
		this.callback = cb;
	}

	public final void setUrl(String u) {
		this.url = u;
	}
}
