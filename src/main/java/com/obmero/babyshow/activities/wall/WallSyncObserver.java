package com.obmero.babyshow.activities.wall;

import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.task.sync.SyncObserver;
import com.obmero.babyshow.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * After a sync, reloads the dates and updates the adapter's data, then posts the view refresh to
 * uiHandler.
 */
final class WallSyncObserver implements SyncObserver {

    @Override
    public final void syncNotify() {
	Date date = new Date();
	boolean hasRecord = DaoLocator.getResourceDao().hasRecord(DateUtils.getFormmattedDate(date));
	List<String> temps = WallFlipper.listDates(date, hasRecord);
	List<List<String>> list = WallFlipper.splitPages(temps);
	// pageCount must equal the number of groups just split, ceil(size/9).
	this.flipper.pageCount = (int) Math.ceil(temps.size() / 9.0);
	this.flipper.wallAdapter.setDates(list);
	this.flipper.wallAdapter.setTodayHasRecord(hasRecord);
	this.flipper.uiHandler.post(new WallRefreshTask(this));
    }

    WallFlipper flipper;

    WallSyncObserver(WallFlipper wallFlipper) {
	this.flipper = wallFlipper;
    }
}
