/*
 * Background thread that checks whether today has a resource record, lists the dates to show, sets
 * the flipper's page count and splits the dates into nine-date pages. It then posts a
 * SetResourcesRunnable to the flipper's UI handler, so the adapter and pager change on the UI
 * thread.
 */
package com.obmero.babyshow.activities.wall;

import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.DateUtils;

import java.util.Date;
import java.util.List;

final class LoadResourcesThread extends Thread {
	WallFlipper flipper;

	LoadResourcesThread(WallFlipper flipper) {
		this.flipper = flipper;
	}

	public final void run() {
		Date today = new Date();
		boolean hasRecord = DaoLocator.getResourceDao().hasRecord(DateUtils.getFormmattedDate(today));
		List<String> list = WallFlipper.listDates(today, hasRecord);
		int countI = list.size();
		// Nine per page, rounded up; for example, 10 dates give 2 pages.
		flipper.pageCount = (int) Math.ceil(countI / 9.0);
		List<List<String>> listList = WallFlipper.splitPages(list);
		SetResourcesRunnable r = new SetResourcesRunnable(this, listList, hasRecord);
		// The page count is already stored on the flipper before this post, so the runnable and
		// the indicators read the new value.
		flipper.uiHandler.post(r);
	}
}
