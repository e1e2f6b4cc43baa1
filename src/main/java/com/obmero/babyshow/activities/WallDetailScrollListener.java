/*
 * Pauses the activity's image worker while the photo list is flung, resumes it for any other
 * scroll state, and records each new state on the activity.
 */
package com.obmero.babyshow.activities;

import android.widget.AbsListView;

/**
 * 序列照片滚动事件监听器.
 */
final class WallDetailScrollListener implements AbsListView.OnScrollListener {
	private WallDetailActivity activity;
	
	WallDetailScrollListener(WallDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Do Nothing
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_FLING) {
			activity.getImageWorker().setPauseWork(true);
		} else {
			activity.getImageWorker().setPauseWork(false);
		}
		// Stored after the pause flag is set, so scrollStatus always holds the most recently
		// reported state.
		activity.scrollStatus = scrollState;
	}

}
