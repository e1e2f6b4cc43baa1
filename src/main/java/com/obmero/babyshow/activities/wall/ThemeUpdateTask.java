/*
 * Applies a resume-time reload on the UI thread. It hands the pages and today's flag to the
 * adapter, returns the pager to lastPage and rebuilds the indicators with that page kept selected.
 */
package com.obmero.babyshow.activities.wall;

import java.util.List;

final class ThemeUpdateTask implements Runnable {

    private ThemeLoadThread	 thread;
    private final List<List<String>> dates;
    private final boolean	has_record;

    ThemeUpdateTask(ThemeLoadThread themeLoadThread, List<List<String>> list, boolean hasRecord) {
	thread = themeLoadThread;
	dates = list;
	has_record = hasRecord;
    }

    @Override
    public final void run() {
	thread.flipper.pageAdapter.setResource(dates, has_record);
	thread.flipper.viewPager.setCurrentItem(thread.flipper.lastPage);
	ThemeWallFlipper.initIndicators(thread.flipper, false);
    }

}
