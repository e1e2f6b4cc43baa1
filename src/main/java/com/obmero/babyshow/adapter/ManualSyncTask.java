/*
 * Runs one task's manual sync in the background. Before processing, it sets the need-manual-sync
 * flag and notifies TaskManager; ManualSyncResetThread clears the flag after the UI update. On
 * success the task is marked FINISHED and stored, and any new CREATE_RESOURCE task for the same
 * referenced object is processed at once. The returned success text or exception message is then
 * toasted.
 */
package com.obmero.babyshow.adapter;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.constants.TaskStatus;
import com.obmero.babyshow.constants.TaskSyncType;
import com.obmero.babyshow.constants.TaskType;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.dao.ResourceDao;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.task.TaskManager;
import com.obmero.babyshow.task.TaskProcessorFactory;
import com.obmero.babyshow.utils.StringUtils;

final class ManualSyncTask extends AsyncTask<Void, Void, String> {
    private ManualSyncClickListener		listener;
    private final Task					task;
    private final ProgressDialog		progressDialog;

    ManualSyncTask(final ManualSyncClickListener listener, final Task task,
            final ProgressDialog dialog) {
        this.listener = listener;
        this.task = task;
        this.progressDialog = dialog;
    }

    @Override
    protected final String doInBackground(final Void... arg) {
        return runManualSync();
    }

    @Override
    protected final void onPostExecute(final String result) {
        // An exception with an empty message gives a blank result, so no toast is shown for it.
        if (StringUtils.isNotBlank(result)) {
            this.listener.adapter.activity.sendToastMessage(result, Toast.LENGTH_SHORT);
        }
        this.listener.adapter.activity.updateAll();
        this.progressDialog.dismiss();
        // The reset starts only after the refresh and dismissal, so the flag stays set for the
        // whole sync.
        new ManualSyncResetThread().start();
    }

    private String runManualSync() {
        Config.setNeedManualSync(true);
        TaskManager.getInstance().notifyManualSync();
        String ret = null;
        try {
            TaskProcessorFactory.getTaskProcessor(this.task).process(this.task);
            this.task.setStatus(TaskStatus.FINISHED);
            DaoLocator.getTaskDao().updateById(this.task);

            /*
             * 立即通知资源进行同步
             */
            final Task task = DaoLocator.getTaskDao().findNewTaskByResIdAndType(
                    this.task.getRefObjectId(), TaskType.CREATE_RESOURCE);
            // The local task shadows the field: inside this block it is the follow-up
            // CREATE_RESOURCE task. Its failure is recorded on that task alone, and ret still
            // becomes the success text.
            if (task != null) {
                try {
                    TaskProcessorFactory.getTaskProcessor(task).process(task);
                    task.setStatus(TaskStatus.FINISHED);
                    DaoLocator.getTaskDao().updateById(task);
                } catch (Exception e) {
                    task.setTaskInfo(e.getMessage() != null ? e.getMessage() : e.toString());
                    // Example: a follow-up at syncTimes 3 fails and goes to 4. Once it reaches 5,
                    // the next failure switches it to MANUAL sync and stops counting.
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
            // Failure bookkeeping applies only to CREATE_RESOURCE and FILE_UPLOAD tasks. Other
            // types just return the message with nothing stored.
            if (TaskType.CREATE_RESOURCE == this.task.getType()
                    || TaskType.FILE_UPLOAD == this.task.getType()) {
                this.task.setTaskInfo(e.getMessage() != null ? e.getMessage() : e.toString());
                if (5 <= this.task.getSyncTimes()) {
                    this.task.setSyncType(TaskSyncType.MANUAL);
                } else {
                    this.task.setSyncTimes(this.task.getSyncTimes() + 1);
                }

                ResourceDao resourceDao = DaoLocator.getResourceDao();
                Resource resource = (Resource) resourceDao.findById(this.task.getRefObjectId());
                if (resource != null) {
                    // Setting the resource back to NOT means it is no longer UPLOADING, so the
                    // click listener will allow another manual sync.
                    resource.setUploadStatus(UploadStatus.NOT);
                    resourceDao.updateById(resource);
                }

                DaoLocator.getTaskDao().updateById(this.task);
            }
            ret = e.getMessage() != null ? e.getMessage() : e.toString();
        }
        return ret;

    }
}
