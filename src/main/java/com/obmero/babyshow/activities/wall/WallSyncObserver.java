package com.obmero.babyshow.activities.wall;

import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.task.sync.SyncObserver;
import com.obmero.babyshow.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * After a sync, reloads the dates, then posts them to uiHandler, which updates the adapter's data
 * and refreshes the views.
 */
final class WallSyncObserver implements SyncObserver {

    @Override
    public final void syncNotify() {
	Date date = new Date();
	boolean hasRecord = DaoLocator.getResourceDao().hasRecord(DateUtils.getFormmattedDate(date));
	List<String> temps = WallFlipper.listDates(date, hasRecord);
	List<List<String>> list = WallFlipper.splitPages(temps);
	// pageCount must equal the number of groups just split, ceil(size/9).
	int pageCount = (int) Math.ceil(temps.size() / 9.0);
	this.flipper.uiHandler.post(new WallRefreshTask(this, pageCount, list, hasRecord));
    }

    WallFlipper flipper;

    WallSyncObserver(WallFlipper wallFlipper) {
	this.flipper = wallFlipper;
    }
}
