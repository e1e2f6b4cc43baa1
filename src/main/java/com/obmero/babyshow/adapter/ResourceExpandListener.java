/*
 * Expand handler for a content flow item. Items already holding more than six resources are marked
 * expanded and redrawn. Other items show the load_more_progress spinner and fetch more with
 * LoadUserPostsTask, which reads this listener's package fields.
 */
package com.obmero.babyshow.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.obmero.babyshow.R;
import com.obmero.babyshow.dto.SubscriptionItem;

import java.util.Date;

final class ResourceExpandListener implements View.OnClickListener {
	ContentFlowAdapter adapter;
	int position;
	Date date;
	/**
	 * Row view captured at construction; lookups use it, not the view passed to onClick.
	 */
	View view;
	int index;

	ResourceExpandListener(ContentFlowAdapter adapter, int position, Date date, View v, int index) {
		this.adapter = adapter;
		this.position = position;
		this.date = date;
		this.view = v;
		this.index = index;
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public final void onClick(View view) {
		// For example, an item with 7 resources expands locally, while one with 6 or fewer
		// triggers a server load.
		if (((SubscriptionItem) adapter.items.get(index)).getResources().size() > 6) {
			ContentFlowAdapter.expandedStates.put(index, true);
			adapter.notifyDataSetChanged();
		} else {
			final ProgressBar spinner = (ProgressBar) this.view.findViewById(R.id.load_more_progress);
			spinner.setVisibility(View.VISIBLE);
			new LoadUserPostsTask(this, spinner).execute();
		}
	}
}
