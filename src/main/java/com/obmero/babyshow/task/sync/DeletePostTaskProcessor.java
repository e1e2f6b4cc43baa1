/*
 * Removes the local post whose numeric post id is the task data, deleting its tag links before the
 * resource itself.
 */
package com.obmero.babyshow.task.sync;

import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.task.TaskProcessor;

public class DeletePostTaskProcessor implements TaskProcessor {
	public void process(Task task) {
		int postId = Integer.parseInt(task.getData());
		DaoLocator.getResourceDao().deleteTagByResourcePostId(postId);
		DaoLocator.getResourceDao().deleteResourceByPostId(postId);
	}
}
