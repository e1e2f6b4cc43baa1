package com.obmero.babyshow.activities.wall;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * Loads the dates that have resources off the UI thread and splits them into pages. hasRecord is kept in a
 * field because onPostExecute needs it too.
 */
final class LoadResourcesTask extends AsyncTask<Object, Object, Object> {
	private WallFlipper flipper;
	private boolean hasRecord = false;

	LoadResourcesTask(WallFlipper flipper) {
		this.flipper = flipper;
	}

	protected final Object doInBackground(Object... params) {
		Date today = new Date();
		hasRecord = DaoLocator.getResourceDao().hasRecord(DateUtils.getFormmattedDate(today));
		List<String> list = WallFlipper.listDates(today, hasRecord);
		int count = list.size();
		// Nine dates per page, rounded up: 20 dates give 3 pages, and none give 0.
		flipper.pageCount = (int) Math.ceil(count / 9.0);
		return WallFlipper.splitPages(list);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onPostExecute(Object result) {
		List<List<Resource>> list = (List<List<Resource>>) result;
		flipper.progressBar.setVisibility(View.INVISIBLE);
		// A null split result means nothing to show, so only a toast appears.
		if (list != null) {
			flipper.wallAdapter.setResource(list, hasRecord);
			// Opens the last page and records it as lastPage for the page-change listener.
			flipper.viewPager.setCurrentItem(flipper.pageCount - 1);
			flipper.lastPage = flipper.pageCount - 1;
			WallFlipper.initIndicators(flipper, false);
		} else {
			flipper.sendToastMessage("还没有数据", Toast.LENGTH_SHORT);
		}
	}
}
