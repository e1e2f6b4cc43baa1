package com.obmero.babyshow.activities.wall;

import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.task.sync.SyncObserver;
import com.obmero.babyshow.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * After a sync, reloads the tags and updates the adapter's data, then posts the view refresh to
 * uiHandler.
 */
final class ThemeSyncObserver implements SyncObserver {

    ThemeWallFlipper flipper;

    ThemeSyncObserver(ThemeWallFlipper themeWallFlipper) {
	this.flipper = themeWallFlipper;
    }

    @Override
    public final void syncNotify() {
	Date date = new Date();
	boolean hasRecord = DaoLocator.getResourceDao().hasRecord(DateUtils.getFormmattedDate(date));

	List<String> temps = ThemeWallFlipper.listTags(hasRecord);
	// pageCount must equal the number of groups splitPages returns, ceil(size/9).
	this.flipper.pageCount = (int) Math.ceil(temps.size() / 9.0);
	List<List<String>> list = ThemeWallFlipper.splitPages(temps);
	this.flipper.pageAdapter.setDates(list);
	this.flipper.pageAdapter.setTodayHasRecord(hasRecord);
	this.flipper.uiHandler.post(new ThemeRefreshTask(this));
    }
}
