/*
 * Performs the first load of the theme wall. In the background it checks whether today has a
 * record, builds the tag list and splits it into pages of nine. Back on the UI thread it hides the
 * progress bar, fills the adapter and jumps to the last page.
 */
package com.obmero.babyshow.activities.wall;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.utils.DateUtils;

import java.util.Date;
import java.util.List;

final class ThemeLoadTask extends AsyncTask<Void, Integer, Object> {

    private ThemeWallFlipper flipper;
    private boolean hasRecord = false;

    ThemeLoadTask(ThemeWallFlipper themeWallFlipper) {
	flipper = themeWallFlipper;
    }

    @Override
    protected final Object doInBackground(Void... params) {
	Date date = new Date();
	hasRecord = DaoLocator.getResourceDao().hasRecord(DateUtils.getFormmattedDate(date));
	List<String> temps = ThemeWallFlipper.listTags(hasRecord);
	// pageCount is stored here, before onPostExecute uses it to pick the last page. For example,
	// 10 tags give ceil(10/9.0) = 2 pages, so page index 1 is shown.
	flipper.pageCount = (int) Math.ceil(temps.size() / 9.0);
	return ThemeWallFlipper.splitPages(temps);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void onPostExecute(Object result) {
	List<List<String>> list = (List<List<String>>) result;
	flipper.progressBar.setVisibility(View.INVISIBLE);
	if (list != null) {
	    flipper.pageAdapter.setResource(list, hasRecord);
	    flipper.viewPager.setCurrentItem(flipper.pageCount - 1);
	    flipper.lastPage = flipper.pageCount - 1;
	    ThemeWallFlipper.initIndicators(flipper, false);
	} else {
	    flipper.sendToastMessage("还没有数据", Toast.LENGTH_SHORT);
	}
    }
}
