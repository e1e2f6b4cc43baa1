/*
 * Runs on the UI thread to bind fetched PostExtraInfo into a row's ViewBundle through the
 * adapter's static bindExtraInfo.
 */
package com.obmero.babyshow.adapter;

import com.obmero.babyshow.adapter.DailySelectedPostAdapter.ViewHolder.ViewBundle;
import com.obmero.babyshow.model.PostExtraInfo;

final class UpdateCommentsUiRunnable implements Runnable {

	private final PostExtraInfo info;
	private final ViewBundle bundle;
	private UpdateCommentsThread thread;

	UpdateCommentsUiRunnable(UpdateCommentsThread thread, PostExtraInfo info, ViewBundle bundle) {
		this.thread = thread;
		this.info = info;
		this.bundle = bundle;
	}

	@Override
	public void run() {
		DailySelectedPostAdapter.bindExtraInfo(info, bundle);
	}
}
