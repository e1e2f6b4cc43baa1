package com.obmero.babyshow.activities.wall;

final class WallRefreshTask implements Runnable {

    private WallSyncObserver	 observer;

    WallRefreshTask(WallSyncObserver wallSyncObserver) {
	observer = wallSyncObserver;
    }

    @Override
    public final void run() {
	observer.flipper.wallAdapter.notifyDataSetChanged();
	// After a sync, the adapter redraws and selection goes back to the first page.
	WallFlipper.initIndicators(observer.flipper, true);
    }

}
