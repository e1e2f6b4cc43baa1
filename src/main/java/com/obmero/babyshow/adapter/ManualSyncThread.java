/*
 * Runs one sync task at once at the user's request, then runs any new create-resource task for the
 * same object. Config's manual-sync flag is set and TaskManager is notified before the work, and
 * both are reset after it. When a create-resource or upload task fails, its error text is stored
 * and its retry count goes up. From five tries on, the task switches to manual sync and its
 * resource is marked not uploaded. The result text and progress dialog are then posted to the
 * activity's UI handler.
 */
package com.obmero.babyshow.adapter;

import android.app.ProgressDialog;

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

final class ManualSyncThread extends Thread {
	
	CloudSyncClickListener owner;
	
	private final Task task;
	
	private final ProgressDialog dialog;

	ManualSyncThread(CloudSyncClickListener listener, Task task, ProgressDialog dialog) {
		owner = listener;
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		// This flag and notification bracket the whole run. They are reset at the end whether
		// processing succeeded or an exception was caught.
		Config.setNeedManualSync(true);
		TaskManager.getInstance().notifyManualSync();
		String errorMessage = null;
		try {
			TaskProcessorFactory
					.getTaskProcessor(task).process(task);
			// The task is marked FINISHED only if process returned without throwing.
			task.setStatus(TaskStatus.FINISHED);
			DaoLocator.getTaskDao().updateById(task);
			
			// 判断是否存在对应的创建资源同步任务，有的话开始执行
			Task newTask = DaoLocator
					.getTaskDao().findNewTaskByResIdAndType(
							task.getRefObjectId(),
							TaskType.CREATE_RESOURCE);
			if (null != newTask) {
				try {
					TaskProcessorFactory
							.getTaskProcessor(newTask).process(newTask);
					newTask.setStatus(TaskStatus.FINISHED);
					DaoLocator.getTaskDao().updateById(newTask);
				} catch (Exception e) {
					errorMessage = String.valueOf(e.getMessage());
					newTask.setTaskInfo(errorMessage);
					int syncTimes = newTask.getSyncTimes();
					// Counts 0 to 4 are only increased by one. At 5 or more, the task switches to
					// manual. For example, a count of 4 becomes 5, and the next failure changes
					// the sync type.
					if (5 <= syncTimes) {
						// 自动同步次数用尽，改为手动同步
						newTask.setSyncType(TaskSyncType.MANUAL);
						ResourceDao rd = DaoLocator
								.getResourceDao();
						// newTask was found by this same ref id, so this is its resource too. A
						// missing resource is skipped.
						Resource r = (Resource) rd.findById(task
								.getRefObjectId());
						if (null != r) {
							r.setUploadStatus(UploadStatus.NOT);
							rd.updateById(r);
						}
					} else {
						newTask.setSyncTimes(syncTimes + 1);
					}
					DaoLocator.getTaskDao().updateById(newTask);
				}
			}
			
			errorMessage = "手动同步成功";
		} catch (Exception e) {
			// Only create-resource and upload tasks get retry bookkeeping. Other types only report
			// the exception text.
			if (TaskType.CREATE_RESOURCE == task.getType()
					|| TaskType.FILE_UPLOAD == task.getType()) {
				errorMessage = String.valueOf(e.getMessage());
				task.setTaskInfo(errorMessage);
				int syncTimes = task.getSyncTimes();
				if (5 <= syncTimes) {
					// 自动同步次数用尽，改为手动同步
					task.setSyncType(TaskSyncType.MANUAL);
					ResourceDao rd = DaoLocator
							.getResourceDao();
					Resource r = (Resource) rd.findById(task
							.getRefObjectId());
					if (null != r) {
						r.setUploadStatus(UploadStatus.NOT);
						rd.updateById(r);
					}
				} else {
					task.setSyncTimes(syncTimes + 1);
				}
				DaoLocator.getTaskDao().updateById(task);
			}
			// The user sees the exception message whatever the task type is. String.valueOf turns
			// a null message into "null".
			errorMessage = String.valueOf(e.getMessage());
		}
		
		// Hands the outcome text and the progress dialog to the UI thread.
		owner.adapter.activity.uiHandler.post(new SyncResultToastRunnable(this,
				errorMessage, dialog));
		Config.setNeedManualSync(false);
		TaskManager.getInstance().notifyManualSync();
	}

}
