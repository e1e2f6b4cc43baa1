/*
 * Saves a Task through the DAO and stores the returned key, cast to int, as the task's id. The
 * task is queued with TaskManager only when manual sync is off.
 */
package com.obmero.babyshow.services;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.dao.TaskDao;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.task.TaskManager;

public class TaskService {
	private TaskDao taskDao;

	public TaskService() {
		taskDao = DaoLocator.getTaskDao();
	}

	public void save(Task task) {
		task.setId((int) taskDao.save(task));

		if (!Config.isNeedManualSync()) {
			TaskManager.getInstance().addTask(task);
		}
	}
}
