/*
 * Reloads the theme wall on each resume. It computes today's record flag and the nine-per-page tag
 * groups on its own thread, then posts ThemeUpdateTask so the results are applied on the UI
 * thread.
 */
package com.obmero.babyshow.activities.wall;

import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.utils.DateUtils;

import java.util.Date;
import java.util.List;

final class ThemeLoadThread extends Thread {

    ThemeWallFlipper flipper;

    ThemeLoadThread(ThemeWallFlipper themeWallFlipper) {
	this.flipper = themeWallFlipper;
    }

    @Override
    public final void run() {
	Date date = new Date();
	boolean hasRecord = DaoLocator.getResourceDao().hasRecord(DateUtils.getFormmattedDate(date));
	List<String> temps = ThemeWallFlipper.listTags(hasRecord);
	int pageCount = (int) Math.ceil(temps.size() / 9.0);
	this.flipper.pageCount = pageCount;
	List<List<String>> list = ThemeWallFlipper.splitPages(temps);
	// Posting to the handler keeps all adapter and view changes on the UI thread.
	this.flipper.uiHandler.post(new ThemeUpdateTask(this, list, hasRecord));
    }
}
