package com.obmero.babyshow.activities.wall;

final class ThemeRefreshTask implements Runnable {

    private ThemeSyncObserver	 owner;

    ThemeRefreshTask(ThemeSyncObserver syncObserver) {
	owner = syncObserver;
    }

    @Override
    public final void run() {
	owner.flipper.pageAdapter.notifyDataSetChanged();
	// After a sync, selection goes back to the first page.
	ThemeWallFlipper.initIndicators(owner.flipper, true);
    }

}
