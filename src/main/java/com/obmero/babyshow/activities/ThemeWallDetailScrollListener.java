/*
 * Pauses the activity's image worker while the list is being flung, and resumes it for any other
 * scroll state, such as idle or touch scrolling.
 */
package com.obmero.babyshow.activities;

import android.widget.AbsListView;

/**
 * 列表滚动事件监听器.
 */
final class ThemeWallDetailScrollListener implements AbsListView.OnScrollListener {
	private ThemeWallDetailActivity activity;
	
	ThemeWallDetailScrollListener(ThemeWallDetailActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Per-frame scroll positions are not used; only changes of scroll state matter.
	 */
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
	}
	
}
