/*
 * Refreshes one task-list row after a status change. A finished task, or a resource now stored as
 * UPLOADED, triggers a full refresh through the adapter's activity5. Otherwise the status text is
 * rebound from the freshly loaded resource, and the error area shows the task's info text, or is
 * hidden when that text is blank.
 */
package com.obmero.babyshow.adapter;

import android.view.View;
import android.widget.TextView;

import com.obmero.babyshow.constants.TaskStatus;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.utils.StringUtils;

final class TaskStatusUpdater implements Runnable {
    private TaskStatusObserver	owner;
    private final Task			task;
    private final Resource		resource;
    private final TextView		statusText;
    private final View			errorView;
    private final TextView		errorText;

    TaskStatusUpdater(final TaskStatusObserver owner, final Task task, final Resource resource,
            final TextView statusText, final View errorView, final TextView errorText) {
        this.owner = owner;
        this.task = task;
        this.resource = resource;
        this.statusText = statusText;
        this.errorView = errorView;
        this.errorText = errorText;
    }

    @Override
    public final void run() {
        if (!TaskStatus.FINISHED.equals(this.task.getStatus())) {
            // The resource is reloaded by id so the check uses the stored upload status rather
            // than the row's copy.
            final Resource r = (Resource) DaoLocator.getResourceDao().findById(this.resource.getId());
            if (UploadStatus.UPLOADED.equals(r.getUploadStatus())) {
                this.owner.adapter.activity5.updateAll();
            } else {
                this.owner.adapter.bindStatusText(this.statusText, r);
                if (StringUtils.isNotBlank(this.task.getTaskInfo())) {
                    this.errorView.setVisibility(View.VISIBLE);
                    this.errorText.setText(this.task.getTaskInfo());
                } else {
                    // INVISIBLE rather than GONE keeps the space the error area takes in the row.
                    this.errorView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            this.owner.adapter.activity5.updateAll();
        }
    }
}
