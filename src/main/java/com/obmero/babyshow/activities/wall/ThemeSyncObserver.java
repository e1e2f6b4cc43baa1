package com.obmero.babyshow.activities.wall;

import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.task.sync.SyncObserver;
import com.obmero.babyshow.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * After a sync, reloads the tags, then posts them to uiHandler, which updates the adapter's data
 * and refreshes the views.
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
	int pageCount = (int) Math.ceil(temps.size() / 9.0);
	List<List<String>> list = ThemeWallFlipper.splitPages(temps);
	this.flipper.uiHandler.post(new ThemeRefreshTask(this, pageCount, list, hasRecord));
    }
}
