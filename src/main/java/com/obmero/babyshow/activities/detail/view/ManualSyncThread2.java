/*
 * Background thread that runs one sync task at once when the user asks for it. It raises the
 * manual-sync flag in Config and notifies TaskManager, then processes the task. If that succeeds,
 * it also processes any new CREATE_RESOURCE task for the same resource. A failure either raises a
 * retry counter or, from five tries on, switches the task to manual sync and marks the resource as
 * not uploaded. The result text goes to ManualSyncResultRunnable on the UI handler, and the flag
 * is cleared at the end.
 */
package com.obmero.babyshow.activities.detail.view;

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

final class ManualSyncThread2 extends Thread {
	private final Task task;
	private final ProgressDialog progressDialog;
	ResourceDetailView context;
	
	ManualSyncThread2(ResourceDetailView context, Task task, ProgressDialog progressDialog) {
		this.context = context;
		this.task = task;
		this.progressDialog = progressDialog;
	}          
	
	@Override
	public void run() {
		// The flag and the TaskManager notification bracket the whole sync. Both are repeated with
		// false after the result has been posted.
		Config.setNeedManualSync(true);
		TaskManager.getInstance().notifyManualSync();
		
		String result = null;
		try {
			TaskProcessorFactory.getTaskProcessor(task).process(task);
			task.setStatus(TaskStatus.FINISHED);
			DaoLocator.getTaskDao().updateById(task);
			TaskManager.getInstance().notifyObserver(task);
			
			// After the main task succeeds, a pending CREATE_RESOURCE task for the same referenced
			// object is run too. A failure there is handled locally and does not change the
			// success result.
			Task syncInfoTask = DaoLocator.getTaskDao().findNewTaskByResIdAndType(task.getRefObjectId(), TaskType.CREATE_RESOURCE);
			if (syncInfoTask != null) {
				try {
					TaskProcessorFactory.getTaskProcessor(syncInfoTask).process(syncInfoTask);
					syncInfoTask.setStatus(TaskStatus.FINISHED);
					DaoLocator.getTaskDao().updateById(syncInfoTask);
				} catch (Exception e) {
					syncInfoTask.setTaskInfo(e.getMessage());
					int syncTimes = syncInfoTask.getSyncTimes();
					// Retry rule: when syncTimes is 0 to 4 it is raised by one, so 4 becomes 5. At
					// 5 or more the task switches to MANUAL and the resource's upload status is
					// reset to NOT.
					if (5 <= syncTimes) {
						syncInfoTask.setSyncType(TaskSyncType.MANUAL);
						ResourceDao resourceDao = DaoLocator.getResourceDao();
						Resource res = (Resource)resourceDao.findById(task.getRefObjectId());
						if (res != null) {
							res.setUploadStatus(UploadStatus.NOT);
							resourceDao.updateById(res);
						}
					} else {
						syncTimes++;
						syncInfoTask.setSyncTimes(syncTimes);
					}
					DaoLocator.getTaskDao().updateById(syncInfoTask);
					TaskManager.getInstance().notifyObserver(syncInfoTask);
				}
			}
			result = "手动同步成功";
		} catch (Exception e) {
			// Only CREATE_RESOURCE and FILE_UPLOAD tasks get retry bookkeeping on failure. Other
			// task types just report the exception message.
			if (TaskType.CREATE_RESOURCE == task.getType() || TaskType.FILE_UPLOAD == task.getType()) {
				task.setTaskInfo(e.getMessage());
				int syncTimes = task.getSyncTimes();
				if (5 <= syncTimes) {
					task.setSyncType(TaskSyncType.MANUAL);
					ResourceDao resourceDao = DaoLocator.getResourceDao();
					Resource res = (Resource)resourceDao.findById(task.getRefObjectId());
					if (res != null) {
						res.setUploadStatus(UploadStatus.NOT);
						resourceDao.updateById(res);
					}
				} else {
					syncTimes++;
					task.setSyncTimes(syncTimes);
				}
				DaoLocator.getTaskDao().updateById(task);
			}
			// The exception message becomes the toast text shown on the UI thread.
			result = e.getMessage();
		}
		
		// 在界面线程上显示提示并关闭对话框
		context.activity.uiHandler.post(new ManualSyncResultRunnable(this, result, progressDialog));
		
		Config.setNeedManualSync(false);
		TaskManager.getInstance().notifyManualSync();
	}
}
