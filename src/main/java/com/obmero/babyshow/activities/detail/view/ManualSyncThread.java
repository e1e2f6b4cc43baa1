/*
 * Runs a user-confirmed manual sync of one task on a background thread, then reports the outcome
 * on the detail page. While it runs, Config's manual-sync flag is set and TaskManager is notified;
 * at the end, after the result has been posted, the flag is cleared and TaskManager is notified
 * again. On success the task is marked FINISHED, saved and announced to observers. A pending
 * CREATE_RESOURCE task for the same referenced object is then processed too; if it fails, the
 * failure is recorded on that task and the reported success stands. The toast text and the
 * progress-dialog dismissal go to the flipper's uiHandler, reached through the listener that
 * started the thread.
 */
package com.obmero.babyshow.activities.detail.view;

import android.app.ProgressDialog;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.constants.TaskStatus;
import com.obmero.babyshow.constants.TaskSyncType;
import com.obmero.babyshow.constants.TaskType;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.task.TaskManager;
import com.obmero.babyshow.task.TaskProcessorFactory;

final class ManualSyncThread extends Thread {
    /**
     * Kept only to reach the detail view, its flipper and uiHandler when the result is posted.
     */
    SyncConfirmListener confirmListener;
    private final Task task;
    private final ProgressDialog progressDialog;
    ManualSyncThread(final SyncConfirmListener confirmListener, final Task task, final ProgressDialog progressDialog) {
        this.confirmListener = confirmListener;
        this.task = task;
        this.progressDialog = progressDialog;
    }
    @Override
    public final void run() {
        String message = null;
        Config.setNeedManualSync(true);
        TaskManager.getInstance().notifyManualSync();
        try {
            TaskProcessorFactory.getTaskProcessor(this.task).process(this.task);
            this.task.setStatus(TaskStatus.FINISHED);
            DaoLocator.getTaskDao().updateById(this.task);
            TaskManager.getInstance().notifyObserver(this.task);
            // Looks up a CREATE_RESOURCE task for the same referenced object (this task's ref
            // object id) so that it syncs in the same run; null means there is nothing to follow
            // up.
            final Task taskByResourceId = DaoLocator.getTaskDao().findNewTaskByResIdAndType(this.task.getRefObjectId(), TaskType.CREATE_RESOURCE);
            if (taskByResourceId != null) {
                try {
                    TaskProcessorFactory.getTaskProcessor(taskByResourceId).process(taskByResourceId);
                    taskByResourceId.setStatus(TaskStatus.FINISHED);
                    DaoLocator.getTaskDao().updateById(taskByResourceId);
                }
                catch (Exception e) {
                    // A failure here stays with the follow-up task: its error goes into that
                    // task's info (String.valueOf turns a null message into "null"), and the outer
                    // success message is still set below.
                    taskByResourceId.setTaskInfo(String.valueOf(e.getMessage()));
                    // Retry bookkeeping counts failures up to 5 and then switches the task to
                    // MANUAL sync, with the count staying at 5; e.g. syncTimes 4 becomes 5, and
                    // the next failure sees 5 and changes the sync type.
                    if (5 <= taskByResourceId.getSyncTimes()) {
                        taskByResourceId.setSyncType(TaskSyncType.MANUAL);
                    }
                    else {
                        taskByResourceId.setSyncTimes(taskByResourceId.getSyncTimes() + 1);
                    }
                    DaoLocator.getTaskDao().updateById(taskByResourceId);
                    TaskManager.getInstance().notifyObserver(taskByResourceId);
                }
            }
            message = "手动同步成功";
        }
        catch (Exception e) {
            // Only CREATE_RESOURCE and FILE_UPLOAD tasks get the error text, failure count and
            // MANUAL switch saved; for other types the stored record is not touched, though the
            // error still reaches the user.
            if (TaskType.CREATE_RESOURCE == this.task.getType() || TaskType.FILE_UPLOAD == this.task.getType()) {
                this.task.setTaskInfo(String.valueOf(e.getMessage()));
                if (5 <= this.task.getSyncTimes()) {
                    this.task.setSyncType(TaskSyncType.MANUAL);
                }
                else {
                    this.task.setSyncTimes(this.task.getSyncTimes() + 1);
                }
                DaoLocator.getTaskDao().updateById(this.task);
            }
            // The exception's message becomes the toast text; a null message shows as "null".
            message = String.valueOf(e.getMessage());
        }
        // Posting through the flipper's uiHandler moves the toast and the dialog dismissal off
        // this worker thread onto the handler's thread.
        this.confirmListener.detailView.flipper.uiHandler.post(new ToastAndDismissTask(this, message, this.progressDialog));
        Config.setNeedManualSync(false);
        TaskManager.getInstance().notifyManualSync();
    }
}
