/*
 * Loads all distinct resource tags on a background thread and builds a ThemeWallDetailAdapter for
 * them, also setting resourceDao and selectedIndex on the activity. On the main thread it installs
 * the adapter and scrolls to the tag named by the launching intent's "tag" extra.
 */
package com.obmero.babyshow.activities;

import android.os.AsyncTask;

import com.obmero.babyshow.adapter.ThemeWallDetailAdapter;
import com.obmero.babyshow.dao.DaoLocator;

import java.util.List;

/**
 * 载入数据任务.
 */
final class ThemeWallDetailLoadTask extends AsyncTask<Object, Object, ThemeWallDetailAdapter> {
	private ThemeWallDetailActivity activity;
	
	ThemeWallDetailLoadTask(ThemeWallDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected ThemeWallDetailAdapter doInBackground(Object... params) {
		ThemeWallDetailAdapter adapter = null;
		
		activity.resourceDao = DaoLocator.getResourceDao();
		List<String> tags = activity.resourceDao.listAllDistinctTags();
		// A null or empty tag list leaves the adapter null, so onPostExecute changes nothing.
		if (tags != null && tags.size() != 0) {
			String selected = activity.getIntent().getStringExtra("tag");
			// indexOf gives -1 when the extra is missing or not among the tags.
			activity.selectedIndex = tags.indexOf(selected);
			
			adapter = new ThemeWallDetailAdapter(tags, activity.resourceDao, activity, activity.titleView);
		}
		
		return adapter;
	}
	
	@Override
	protected void onPostExecute(ThemeWallDetailAdapter adapter) {
		if (adapter != null) {
			activity.listView.setAdapter(adapter);
			activity.listView.requestFocus();
			activity.listView.setSelection(activity.selectedIndex);
		}
	}

}
