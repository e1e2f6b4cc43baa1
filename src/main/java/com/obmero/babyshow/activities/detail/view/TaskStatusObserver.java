/*
 * Reacts to a task status change by reloading the host's resource from the DAO by id on the
 * calling thread. It then posts a ResourceRefreshRunnable to the front of the UI handler queue to
 * redraw the upload status.
 */
package com.obmero.babyshow.activities.detail.view;

import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.task.TaskStatusChangeObserver;

final class TaskStatusObserver implements TaskStatusChangeObserver {
    ResourceDetailView owner;

    TaskStatusObserver(ResourceDetailView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void notify(Task task) {
        owner.resource = (Resource) DaoLocator.getResourceDao().findById(owner.resource.getId());
        owner.flipper.uiHandler.postAtFrontOfQueue(new ResourceRefreshRunnable(this));
    }
}
