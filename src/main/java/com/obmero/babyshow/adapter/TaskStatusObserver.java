/*
 * Receives status changes for one task-list row. It wraps each change in a TaskStatusUpdater with
 * the row's resource and views, then posts it to the front of the activity's uiHandler queue, so
 * the row is updated on the handler's thread ahead of other pending messages.
 */
package com.obmero.babyshow.adapter;

import android.view.View;
import android.widget.TextView;

import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.task.TaskStatusChangeObserver;

final class TaskStatusObserver implements TaskStatusChangeObserver {
    private final Resource resource;
    private final TextView statusText;
    private final View errorView;
    private final TextView errorText;
    TaskListAdpater adapter;

    TaskStatusObserver(final TaskListAdpater adapter, final Resource res, final TextView statusText,
            final View errorView,
            final TextView errorText) {
        this.adapter = adapter;
        this.resource = res;
        this.statusText = statusText;
        this.errorView = errorView;
        this.errorText = errorText;
    }

    @Override
    public final void notify(final Task t) {
        // Each notification posts a new updater; repeated changes are not merged.
        this.adapter.activity.uiHandler.postAtFrontOfQueue(new TaskStatusUpdater(this, t,
                this.resource, this.statusText, this.errorView, this.errorText));
    }
}
