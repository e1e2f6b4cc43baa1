/*
 * Creates tasks that all start in NEW status. Resource tasks store the resource id as their
 * reference id, while other tasks carry a free-form data string instead, which is empty when none
 * is given.
 */
package com.obmero.babyshow.task;

import com.obmero.babyshow.constants.TaskStatus;
import com.obmero.babyshow.constants.TaskType;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.model.Task;

/**
 * 不同类型的Task创建的帮助类
 */
public class TaskBuilder {

	private static Task buildTaskWithResource(Resource refObject, TaskType typo) {
		Task task = new Task();
		task.setRefObjectId(refObject.getId());
		task.setStatus(TaskStatus.NEW);
		task.setType(typo);
		return task;
	}

	public static Task buildCreateResourceTask(Resource r) {
		return buildTaskWithResource(r, TaskType.CREATE_RESOURCE);
	}

	public static Task buildFileUploadTask(Resource r) {
		return buildTaskWithResource(r, TaskType.FILE_UPLOAD);
	}

	/**
	 * Delegates with an empty string, so data is never null on this path.
	 */
	public static Task buildTask(TaskType typo) {
		return buildTask(typo, "");
	}

	public static Task buildTask(TaskType typo, String data) {
		Task task = new Task();
		task.setStatus(TaskStatus.NEW);
		task.setType(typo);
		task.setData(data);
		return task;
	}

}
