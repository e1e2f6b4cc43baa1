/*
 * Passes the click on to the wall detail activity's openEditor method; the listener holds no other
 * state.
 */
package com.obmero.babyshow.activities;

import android.view.View;

/**
 * 点击刷新事件监听器.
 */
final class WallDetailReloadListener implements View.OnClickListener {
	private WallDetailActivity activity;

	WallDetailReloadListener(WallDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openEditor();
	}

}
