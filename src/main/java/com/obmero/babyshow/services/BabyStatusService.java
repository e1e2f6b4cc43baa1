/*
 * Stores baby status records through the DAO and queues server sync work for them as NEW tasks
 * keyed by the record id. A record without a server status id gets a create task, and one with an
 * id gets an update task. Deleting an uploaded record queues a delete task carrying its server id.
 */
package com.obmero.babyshow.services;

import com.obmero.babyshow.constants.TaskStatus;
import com.obmero.babyshow.constants.TaskType;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.dao.BabyStatusDao;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.BabyStatus;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.utils.StringUtils;

public class BabyStatusService {

	private static Task buildUpdateTask(BabyStatus babyStatus) {
		Task task = new Task();
		task.setStatus(TaskStatus.NEW);
		task.setType(TaskType.UPDATE_BABYSTATUS);
		task.setData("");
		task.setRefObjectId(babyStatus.getId());
		return task;
	}

	public void deleteBabyStatus(BabyStatus babyStatus) {
		if (babyStatus != null) {
			BabyStatusDao babyStatusDao = DaoLocator.getBabyStatusDao();
			int id = babyStatus.getId();
			// The stored row, not the argument, decides whether a delete task is needed, so it
			// must be read before the row is removed.
			BabyStatus existedBabyStatus = (BabyStatus) babyStatusDao
					.findById(id);
			babyStatusDao.deleteById(id);

			// Only a record already uploaded and holding a server status id gets a delete task.
			// Any other record is removed locally only.
			if (UploadStatus.UPLOADED.equals(existedBabyStatus
					.getUploadStatus())
					&& StringUtils.isNotBlank(existedBabyStatus.getStatusId())) {
				Task task = new Task();
				task.setStatus(TaskStatus.NEW);
				task.setType(TaskType.DELETE_BABYSTATUS);
				task.setData(existedBabyStatus.getStatusId());
				task.setRefObjectId(existedBabyStatus.getId());
				ServiceLocator.getTaskService().save(task);
			}
		}
	}

	public void saveOrUpdate(BabyStatus babyStatus) {
		saveOrUpdate(babyStatus, true);
	}

	public void saveOrUpdate(BabyStatus babyStatus, boolean uploadToServer) {
		DaoLocator.getBabyStatusDao().saveOrUpdateBabyStatus(babyStatus);
		if (uploadToServer) {
			sync(babyStatus);
		}
	}

	public void sync(BabyStatus babyStatus) {
		TaskService taskService = ServiceLocator.getTaskService();
		Task task;
		// A blank server status id means the server has no copy yet, so a create task is queued
		// instead of an update task.
		if (StringUtils.isNotBlank(babyStatus.getStatusId())) {
			task = buildUpdateTask(babyStatus);
		} else {
			task = new Task();
			task.setStatus(TaskStatus.NEW);
			task.setType(TaskType.CREATE_BABYSTATUS);
			task.setData("");
			task.setRefObjectId(babyStatus.getId());
		}
		taskService.save(task);
	}

	public void updateBabyStatus(BabyStatus babyStatus) {
		BabyStatusDao babyStatusDao = DaoLocator.getBabyStatusDao();
		// The upload status is reset to NOT before the row is written, and an update task is
		// always queued, whatever the server id.
		babyStatus.setUploadStatus(UploadStatus.NOT);
		babyStatusDao.updateById(babyStatus);
		Task task = buildUpdateTask(babyStatus);
		ServiceLocator.getTaskService().save(task);
	}
}
