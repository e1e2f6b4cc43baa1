/*
 * Redraws one cloud-task row after a status change. For an unfinished task it rereads the
 * resource: if that is uploaded, or the task is finished, the whole activity reloads; otherwise
 * only this row's status views are redrawn from the fresh resource and the info panel shows the
 * task's info text or is hidden.
 */
package com.obmero.babyshow.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obmero.babyshow.constants.TaskStatus;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.utils.StringUtils;

final class TaskStatusRefreshRunnable implements Runnable {

	private final Task task;

	private final TextView statusText;

	private final Resource resource;

	private final ProgressBar progressBar;

	private final ImageView thumbView;

	private final View panelView;

	private final TextView infoText;

	private CloudTaskStatusObserver parent;

	TaskStatusRefreshRunnable(CloudTaskStatusObserver parent,
			Task task, Resource resource, TextView statusText,
			ImageView thumbView, ProgressBar progressBar, View panelView,
			TextView infoText) {
		this.parent = parent;
		this.task = task;
		this.resource = resource;
		this.statusText = statusText;
		this.thumbView = thumbView;
		this.progressBar = progressBar;
		this.panelView = panelView;
		this.infoText = infoText;
	}

	@Override
	public final void run() {
		if (!TaskStatus.FINISHED
				.equals(task.getStatus())) {
			// Reread so the row reflects the stored upload status, not the copy captured when the
			// observer was built.
			Resource hasUploaded = (Resource) DaoLocator
					.getResourceDao().findById(resource.getId());
			// 如果第一次同步已经完成，则刷新状态
			if (UploadStatus.UPLOADED.equals(hasUploaded
					.getUploadStatus())) {
				parent.adapter.activity.updateAll();
			} else {
				// 获取最新的资源对象放进adapter
				parent.adapter.updateStatusViews(statusText,
						hasUploaded, thumbView, progressBar);

				if (StringUtils.isNotBlank(task.getTaskInfo())) {
					panelView.setVisibility(View.VISIBLE);
					infoText.setText(task.getTaskInfo());
				} else {
					// INVISIBLE rather than GONE keeps the panel's space, so the row height stays
					// the same.
					panelView.setVisibility(View.INVISIBLE);
				}
			}
		} else {
			// 如果任务已经完成，则刷新状态
			parent.adapter.activity.updateAll();
		}
	}
}
