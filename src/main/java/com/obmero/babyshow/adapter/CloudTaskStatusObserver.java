/*
 * Carries task status changes to the UI: notify posts a TaskStatusRefreshRunnable holding the
 * changed task, the row's resource and the status text, thumbnail, progress bar, info panel and
 * info text captured at construction, so the refresh redraws that same row. The adapter reference
 * gives access to the activity's uiHandler and, in the runnable, to the adapter itself.
 */
package com.obmero.babyshow.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.task.TaskStatusChangeObserver;

final class CloudTaskStatusObserver implements TaskStatusChangeObserver {

	private final TextView statusText;

	private final Resource resource;

	private final ProgressBar progressBar;

	private final ImageView thumbView;

	private final View panelView;

	private final TextView infoText;

	CloudTaskListAdapter adapter;

	CloudTaskStatusObserver(CloudTaskListAdapter adapter, Resource resource,
			TextView statusText, ImageView thumbView,
			ProgressBar progressBar, View panelView, TextView infoText) {
		this.adapter = adapter;
		this.resource = resource;
		this.statusText = statusText;
		this.thumbView = thumbView;
		this.progressBar = progressBar;
		this.panelView = panelView;
		this.infoText = infoText;
	}

	/**
	 * Posted at the front of the handler queue so the refresh runs ahead of other pending
	 * messages.
	 */
	@Override
	public final void notify(Task t) {
		// 列表和数据同步
		adapter.activity.uiHandler
				.postAtFrontOfQueue(new TaskStatusRefreshRunnable(this, t,
						resource, statusText, thumbView, progressBar,
						panelView, infoText));
	}
}
