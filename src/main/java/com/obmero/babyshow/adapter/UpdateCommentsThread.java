/*
 * Background thread that fetches extra info for the post at a position and posts a UI runnable
 * that binds it to the row's ViewBundle.
 */
package com.obmero.babyshow.adapter;

import com.obmero.babyshow.adapter.DailySelectedPostAdapter.ViewHolder.ViewBundle;
import com.obmero.babyshow.model.PostExtraInfo;
import com.obmero.babyshow.utils.DebugUtils;

final class UpdateCommentsThread extends Thread {
	private final int position;
	private final ViewBundle bundle;
	DailySelectedPostAdapter adapter;

	UpdateCommentsThread(DailySelectedPostAdapter adapter, int position, ViewBundle bundle) {
		this.adapter = adapter;
		this.position = position;
		this.bundle = bundle;
	}

	@Override
	public void run() {
		PostExtraInfo info = new PostExtraInfo();
		try {
			// If the fetch throws, the error is logged and info stays the empty PostExtraInfo
			// built above, which is still bound.
			info = DailySelectedPostAdapter.getPostExtraInfo(position);
		} catch (Exception e) {
			DebugUtils.error("DSP.updateComments", e);
		}
		// A null return from getPostExtraInfo skips the UI update.
		if (info != null) {
			adapter.activity.runOnUiThread(new UpdateCommentsUiRunnable(this, info, bundle));
		}
	}
}
