/*
 * Stores memorabilia records through the DAO and queues server sync work for them as NEW tasks
 * keyed by the record id. A record without a server record id gets a create task, and one with an
 * id gets an update task. Deleting an uploaded record queues a delete task carrying its server
 * record id.
 */
package com.obmero.babyshow.services;

import com.obmero.babyshow.constants.TaskStatus;
import com.obmero.babyshow.constants.TaskType;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.dao.MemorabiliaDao;
import com.obmero.babyshow.model.Memorabilia;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.utils.StringUtils;

public class MemorabiliaService {

	private static Task buildUpdateTask(Memorabilia memorabilia) {
		Task task = new Task();
		task.setStatus(TaskStatus.NEW);
		task.setType(TaskType.UPDATE_MEMORABILIA);
		task.setData("");
		task.setRefObjectId(memorabilia.getId());
		return task;
	}

	public void deleteMemorabilia(Memorabilia memorabilia) {
		if (memorabilia != null) {
			MemorabiliaDao memorabiliaDao = DaoLocator.getMemorabiliaDao();
			int id = memorabilia.getId();
			// The stored row, not the argument, decides whether a delete task is needed, so it is
			// read before the row is removed.
			Memorabilia existedMemorabilia = (Memorabilia) memorabiliaDao
					.findById(id);
			memorabiliaDao.deleteById(id);

			// Only a record already uploaded and holding a record id gets a delete task. Any other
			// record is removed locally only.
			if (UploadStatus.UPLOADED.equals(existedMemorabilia
					.getUploadStatus())
					&& StringUtils.isNotBlank(existedMemorabilia.getRecordId())) {
				Task task = new Task();
				task.setStatus(TaskStatus.NEW);
				task.setType(TaskType.DELETE_MEMORABILIA);
				task.setData(existedMemorabilia.getRecordId());
				task.setRefObjectId(existedMemorabilia.getId());
				ServiceLocator.getTaskService().save(task);
			}
		}
	}

	public void saveOrUpdate(Memorabilia memorabilia) {
		saveOrUpdate(memorabilia, true);
	}

	public void saveOrUpdate(Memorabilia memorabilia, boolean uploadToServer) {
		DaoLocator.getMemorabiliaDao().saveOrUpdateMemorabilia(memorabilia);
		if (uploadToServer) {
			sync(memorabilia);
		}
	}

	public void sync(Memorabilia memorabilia) {
		TaskService taskService = ServiceLocator.getTaskService();
		Task task;
		// A blank record id means the server has no copy yet, so a create task is queued rather
		// than an update task.
		if (StringUtils.isNotBlank(memorabilia.getRecordId())) {
			task = buildUpdateTask(memorabilia);
		} else {
			task = new Task();
			task.setStatus(TaskStatus.NEW);
			task.setType(TaskType.CREATE_MEMORABILIA);
			task.setData("");
			task.setRefObjectId(memorabilia.getId());
		}
		taskService.save(task);
	}

	public void updateMemorabilia(Memorabilia memorabilia) {
		MemorabiliaDao memorabiliaDao = DaoLocator.getMemorabiliaDao();
		// The upload status is reset to NOT before the row is written, and an update task is
		// always queued, whatever the record id.
		memorabilia.setUploadStatus(UploadStatus.NOT);
		memorabiliaDao.updateById(memorabilia);
		Task task = buildUpdateTask(memorabilia);
		ServiceLocator.getTaskService().save(task);
	}

}
