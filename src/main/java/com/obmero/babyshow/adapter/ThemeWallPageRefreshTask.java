/*
 * Self-repeating UI task. Once a second it asks each grid adapter of the theme wall to swap a view
 * at random, and it skips the swap while the flipper activity is paused.
 */
package com.obmero.babyshow.adapter;

import java.util.Map;

final class ThemeWallPageRefreshTask implements Runnable {
	
	private ThemeWallPageAdapter adapter;

	ThemeWallPageRefreshTask(ThemeWallPageAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void run() {
		if (!adapter.flipper.isPause()) {
			for (Map.Entry<String, ThemeWallPageGridAdapter> entry : adapter.gridAdapters
					.entrySet()) {
				entry.getValue().randomChangeView();
			}
		}
		// It reposts even while paused, so the loop keeps ticking and swapping resumes after the
		// pause. It reposts adapter.refreshTask rather than this.
		adapter.flipper.uiHandler.postDelayed(adapter.refreshTask, 1000);
	}

}
