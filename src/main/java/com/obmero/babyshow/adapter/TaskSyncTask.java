/*
 * Runs the background sync for a task the user confirmed despite network limits. It sets and
 * announces the need-manual-sync flag, processes the task, marks it FINISHED and stores it. It
 * then processes any new CREATE_RESOURCE task for the same referenced object, and records that
 * task's failure on it alone. The success text or exception message goes to onPostExecute, which
 * starts the reset thread, toasts, dismisses the progress dialog and refreshes the activity.
 */
package com.obmero.babyshow.adapter;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.constants.TaskStatus;
import com.obmero.babyshow.constants.TaskSyncType;
import com.obmero.babyshow.constants.TaskType;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.task.TaskManager;
import com.obmero.babyshow.task.TaskProcessor;
import com.obmero.babyshow.task.TaskProcessorFactory;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.StringUtils;

final class TaskSyncTask extends AsyncTask<Void, Void, String> {
    private SyncConfirmClickListener	listener;
    private final Task					task;
    private final ProgressDialog		progressDialog;

    TaskSyncTask(final SyncConfirmClickListener listener, final Task task,
            final ProgressDialog dialog) {
        this.listener = listener;
        this.task = task;
        this.progressDialog = dialog;
    }

    @Override
    protected final String doInBackground(final Void... arg) {
        return runTaskSync();
    }

    @Override
    protected final void onPostExecute(final String result) {
        // Here the reset starts before the UI work, while ManualSyncTask resets last, so the flag
        // may clear while the toast and refresh are still running.
        new TaskSyncResetThread().start();

        if (StringUtils.isNotBlank(result)) {
            this.listener.adapter.activity.sendToastMessage(result, Toast.LENGTH_SHORT);
        }
        this.progressDialog.dismiss();
        this.listener.adapter.activity.updateAll();
    }

    private String runTaskSync() {
        Config.setNeedManualSync(true);
        TaskManager.getInstance().notifyManualSync();

        String ret = null;
        try {

            TaskProcessor processor = TaskProcessorFactory.getTaskProcessor(this.task);
            // Logs the task before each process call, tagged "1st" here and "2st" for the
            // follow-up.
            DebugUtils.print("1st", this.task.toString());
            processor.process(this.task);
            this.task.setStatus(TaskStatus.FINISHED);
            DaoLocator.getTaskDao().updateById(this.task);

            /*
             * 立即通知资源进行同步
             */
            final Task task = DaoLocator.getTaskDao().findNewTaskByResIdAndType(
                    this.task.getRefObjectId(), TaskType.CREATE_RESOURCE);
            // This local task shadows the field, and the processor variable is reused for it.
            if (task != null) {
                try {

                    processor = TaskProcessorFactory.getTaskProcessor(task);
                    DebugUtils.print("2st", task.toString());
                    processor.process(task);
                    task.setStatus(TaskStatus.FINISHED);
                    DaoLocator.getTaskDao().updateById(task);
                } catch (Exception e) {
                    task.setTaskInfo(e.getMessage() != null ? e.getMessage() : e.toString());
                    // Example: a follow-up at syncTimes 5 fails and is switched to MANUAL with its
                    // count left at 5. At 2 it would go to 3 instead.
                    if (5 <= task.getSyncTimes()) {
                        task.setSyncType(TaskSyncType.MANUAL);
                    } else {
                        task.setSyncTimes(task.getSyncTimes() + 1);
                    }
                    DaoLocator.getTaskDao().updateById(task);
                }
            }
            ret = "手动同步成功";
        } catch (Exception e) {
            // Only CREATE_RESOURCE and FILE_UPLOAD tasks store failure info and retry counts.
            // Unlike ManualSyncTask, the resource's upload status is not touched here.
            if (TaskType.CREATE_RESOURCE == this.task.getType()
                    || TaskType.FILE_UPLOAD == this.task.getType()) {
                this.task.setTaskInfo(e.getMessage() != null ? e.getMessage() : e.toString());
                if (5 <= this.task.getSyncTimes()) {
                    this.task.setSyncType(TaskSyncType.MANUAL);
                } else {
                    this.task.setSyncTimes(this.task.getSyncTimes() + 1);
                }
                DaoLocator.getTaskDao().updateById(this.task);
            }
            ret = e.getMessage() != null ? e.getMessage() : e.toString();
        }
        return ret;

    }
}
