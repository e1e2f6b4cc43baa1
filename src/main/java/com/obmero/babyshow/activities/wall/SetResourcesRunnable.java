/*
 * Holds the paged dates and today's record flag from LoadResourcesThread, hands them to the wall
 * adapter, returns the pager to the flipper's lastPage and rebuilds the page indicators.
 */
package com.obmero.babyshow.activities.wall;

import com.obmero.babyshow.model.Resource;

import java.util.List;

/**
 * Applies a paged date list on the UI thread after LoadResourcesThread posts it.
 */
final class SetResourcesRunnable implements Runnable {
	private LoadResourcesThread loadThread;
	private final List<List<String>> resources;
	private final boolean hasRecord;

	SetResourcesRunnable(LoadResourcesThread loadThread, List<List<String>> resources, boolean hasRecord) {
		this.loadThread = loadThread;
		this.resources = resources;
		this.hasRecord = hasRecord;
	}

	public final void run() {
        loadThread.flipper.wallAdapter.setResource(resources, hasRecord);
        // Unlike LoadResourcesTask, which jumps to the final page, this restores whichever page
        // lastPage holds.
        loadThread.flipper.viewPager.setCurrentItem(loadThread.flipper.lastPage);
        WallFlipper.initIndicators(loadThread.flipper, false);
	}
}
