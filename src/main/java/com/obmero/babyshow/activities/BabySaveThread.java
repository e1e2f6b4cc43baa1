/*
 * Sends the whole babyList to the server off the UI thread, then hands the result to
 * BabySaveResultRunnable on the UI thread.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;

import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;

/**
 * 创建/更新宝宝
 * 
 */
final class BabySaveThread extends Thread {
	/**
	 * Package-private because BabySaveResultRunnable reaches the activity through task.activity.
	 */
	CompleteBabyProfileActivity activity;
	private final ProgressDialog dialog;

	BabySaveThread(CompleteBabyProfileActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		CallResult result = RemoteService.createOrUpdateBabies(activity.babyList);
		activity.runOnUiThread(new BabySaveResultRunnable(this, this.dialog, result));
	}
}
