/*
 * TaskStatusObserver posts this to redraw the detail view's upload status from the resource that
 * observer has just reloaded.
 */
package com.obmero.babyshow.activities.detail.view;

final class ResourceRefreshRunnable implements Runnable {
    private TaskStatusObserver owner;

    ResourceRefreshRunnable(TaskStatusObserver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.updateUploadStatus(owner.owner.resource);
    }
}
