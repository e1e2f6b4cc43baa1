/*
 * Runs one task's sync in the background and reports on the UI thread. performSync sets the
 * manual-sync flag, processes the task, marks it finished and then processes any pending
 * create-resource task for the same resource; onPostExecute starts ManualSyncResetThread2 to clear
 * the flag, toasts the message, dismisses the progress dialog and refreshes the activity.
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

final class ManualSyncTask2 extends AsyncTask {

	private final Task task;

	private final ProgressDialog progressDialog;

	private CloudTaskSyncClickListener parent;

	ManualSyncTask2(CloudTaskSyncClickListener parent, Task task,
			ProgressDialog progressDialog) {
		this.parent = parent;
		this.task = task;
		this.progressDialog = progressDialog;
	}

	/**
	 * Returns the toast text: a fixed success message, or the exception's message (its toString
	 * when the message is null) if the first task fails.
	 */
	private String performSync() {
		Config.setNeedManualSync(true);
		TaskManager.getInstance().notifyManualSync();
		String message;
		try {
			TaskProcessor taskProcessor = TaskProcessorFactory
					.getTaskProcessor(task);
			DebugUtils.print("1st", task.toString());
			taskProcessor.process(task);
			task.setStatus(TaskStatus.FINISHED);
			DaoLocator.getTaskDao().updateById(task);

			// 查询该资源是否还有未完成的新建任务
			Task newTask = DaoLocator.getTaskDao()
					.findNewTaskByResIdAndType(task.getRefObjectId(),
							TaskType.CREATE_RESOURCE);
			// A failure here is recorded on the second task only and leaves the success message
			// unchanged.
			if (newTask != null) {
				try {
					TaskProcessor taskProcessor2 = TaskProcessorFactory
							.getTaskProcessor(newTask);
					DebugUtils.print("2st", newTask.toString());
					taskProcessor2.process(newTask);
					newTask.setStatus(TaskStatus.FINISHED);
					DaoLocator.getTaskDao().updateById(newTask);
				} catch (Exception e) {
					newTask.setTaskInfo(e.getMessage() != null ? e.getMessage() : e.toString());
					int syncTimes = newTask.getSyncTimes();
					// Retry counting: at 5 or more attempts the task switches to manual sync
					// instead of counting again, so syncTimes 4 becomes 5 and the next failure
					// flips it to MANUAL.
					if (5 <= syncTimes) {
						newTask.setSyncType(TaskSyncType.MANUAL);
					} else {
						newTask.setSyncTimes(syncTimes + 1);
					}
					DaoLocator.getTaskDao().updateById(newTask);
				}
			}
			message = "手动同步成功";
		} catch (Exception e) {
			// Only create-resource and file-upload tasks get the failure stored; other types are
			// not updated, though the error still becomes the message.
			if (TaskType.CREATE_RESOURCE == task.getType()
					|| TaskType.FILE_UPLOAD == task.getType()) {
				task.setTaskInfo(e.getMessage() != null ? e.getMessage() : e.toString());
				int syncTimes = task.getSyncTimes();
				if (5 <= syncTimes) {
					task.setSyncType(TaskSyncType.MANUAL);
				} else {
					task.setSyncTimes(syncTimes + 1);
				}
				DaoLocator.getTaskDao().updateById(task);
			}
			message = e.getMessage() != null ? e.getMessage() : e.toString();
		}
		return message;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return performSync();
	}

	@Override
	protected final void onPostExecute(Object result) {
		String message = (String) result;
		new ManualSyncResetThread2().start();
		if (StringUtils.isNotBlank(message)) {
			parent.adapter.activity.sendToastMessage(message,
					Toast.LENGTH_SHORT);
		}
		progressDialog.dismiss();
		parent.adapter.activity.updateAll();
	}
}
