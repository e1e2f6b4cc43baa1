/*
 * Applies a post-sync date reload on the UI thread. The page count, pages and today's flag go into
 * the wall adapter, which is then told to redraw.
 */
package com.obmero.babyshow.activities.wall;

import java.util.List;

final class WallRefreshTask implements Runnable {

    private WallSyncObserver	 observer;
    private final int pageCount;
    private final List<List<String>> pages;
    private final boolean hasRecord;

    WallRefreshTask(WallSyncObserver wallSyncObserver, int pageCount, List<List<String>> pages, boolean hasRecord) {
	observer = wallSyncObserver;
	this.pageCount = pageCount;
	this.pages = pages;
	this.hasRecord = hasRecord;
    }

    @Override
    public final void run() {
	// The pager's data changes on the UI thread, together with its notification.
	observer.flipper.pageCount = pageCount;
	observer.flipper.wallAdapter.setDates(pages);
	observer.flipper.wallAdapter.setTodayHasRecord(hasRecord);
	observer.flipper.wallAdapter.notifyDataSetChanged();
	// The indicators are rebuilt only after the new page count is set, because the number of dots
	// comes from it. The first dot is selected, since resetCurrentIndex is true.
	WallFlipper.initIndicators(observer.flipper, true);
    }

}
