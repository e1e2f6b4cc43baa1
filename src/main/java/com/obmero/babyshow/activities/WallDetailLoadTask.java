/*
 * Background loader for the wall detail screen. doInBackground fetches the dates that have
 * resources, with counts, finds the row matching the "date" intent extra and builds a
 * WallDetailAdapter. onPostExecute installs the adapter and scrolls to that row.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import com.obmero.babyshow.adapter.WallDetailAdapter;
import com.obmero.babyshow.dao.DaoLocator;

import java.util.ArrayList;

final class WallDetailLoadTask extends AsyncTask {
	private WallDetailActivity activity;
	
	WallDetailLoadTask(WallDetailActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		activity.resourceDao = DaoLocator.getResourceDao();
		ArrayList list = activity.resourceDao.listDatesHaveResourceWithCount();
		// A null or empty result returns null, and onPostExecute then leaves the list view
		// untouched.
		if ((list != null) && (list.size() != 0)) {
			String param = activity.getIntent().getStringExtra("date");
			activity.selectedIndex = 0;
			// Linear scan on element 0 of each row. If no date matches, selectedIndex ends at
			// list.size(); for example, 4 for four rows.
			while (activity.selectedIndex < list.size()) {
				String[] item = (String[]) list.get(activity.selectedIndex);
				if (param.equals(item[0])) break;
				activity.selectedIndex++;
			}
			WallDetailAdapter adapter = new WallDetailAdapter(list, activity.resourceDao, activity, activity.titleView);
			return adapter;
		} else {
			return null;
		}
		
	}
	
	@Override
	protected final void onPostExecute(Object param) {
		WallDetailAdapter adapter = (WallDetailAdapter) param;
		if (adapter != null) {
			activity.listView.setAdapter(adapter);
			activity.listView.requestFocus();
			activity.listView.setSelection(activity.selectedIndex);
		}
	}

}
