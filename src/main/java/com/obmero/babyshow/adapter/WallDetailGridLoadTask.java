/*
 * Loads the resources made on one date in the background and fills a grid with them: onPostExecute
 * attaches a WallDetailGridAdapter, sizes the grid to hold every row, shows it in place of the
 * empty view and installs click and long-click listeners sharing the loaded list.
 */
package com.obmero.babyshow.adapter;

import android.os.AsyncTask;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmero.babyshow.utils.DisplayUtils;

import java.util.List;

final class WallDetailGridLoadTask extends AsyncTask {

	private final String makeDate;

	WallDetailAdapter adapter;

	private final GridView gridView;

	private final TextView emptyView;

	WallDetailGridLoadTask(WallDetailAdapter adapter, String makeDate,
			GridView gridView, TextView emptyView) {
		super();
		this.adapter = adapter;
		this.makeDate = makeDate;
		this.gridView = gridView;
		this.emptyView = emptyView;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return adapter.resourceDao.listResourcesByMakeDate(makeDate);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected final void onPostExecute(Object result) {
		List resources = (List) result;
		// A null result leaves the grid hidden and the empty view showing.
		if (resources != null) {
			int columnCnt = 3;
			// Rows round up, so 7 resources in 3 columns give 3 rows and a grid height of 3 column
			// widths plus 10 dip converted to pixels.
			int rowCnt = (int) Math.ceil(resources.size() / (double) columnCnt);
			WallDetailGridAdapter adapter = new WallDetailGridAdapter(resources,
					this.adapter.activity);
			gridView.setAdapter(adapter);
			gridView.setLayoutParams(new RelativeLayout.LayoutParams(
					DisplayUtils.getScreenWidth(), rowCnt
							* this.adapter.columnWidth
							+ DisplayUtils.dip2px(10.0F)));
			// Display GridView
			gridView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			gridView.setOnItemClickListener(new ResourceItemClickListener(this,
					resources));
			gridView.setOnItemLongClickListener(new ResourceItemLongClickListener(this,
					resources));
		}
	}

}
