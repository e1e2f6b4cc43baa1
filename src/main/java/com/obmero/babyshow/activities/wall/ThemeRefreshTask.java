/*
 * Applies a post-sync tag reload on the UI thread. The page count, pages and today's flag go into
 * the adapter, which is then told to redraw.
 */
package com.obmero.babyshow.activities.wall;

import java.util.List;

final class ThemeRefreshTask implements Runnable {

    private ThemeSyncObserver	 owner;
    private final int pageCount;
    private final List<List<String>> pages;
    private final boolean hasRecord;

    ThemeRefreshTask(ThemeSyncObserver syncObserver, int pageCount, List<List<String>> pages, boolean hasRecord) {
	owner = syncObserver;
	this.pageCount = pageCount;
	this.pages = pages;
	this.hasRecord = hasRecord;
    }

    @Override
    public final void run() {
	// The pager's data changes on the UI thread, together with its notification.
	owner.flipper.pageCount = pageCount;
	owner.flipper.pageAdapter.setDates(pages);
	owner.flipper.pageAdapter.setTodayHasRecord(hasRecord);
	owner.flipper.pageAdapter.notifyDataSetChanged();
	// The indicators are rebuilt after the new page count is set, because one dot is made per
	// page, and the first dot is selected.
	ThemeWallFlipper.initIndicators(owner.flipper, true);
    }

}
