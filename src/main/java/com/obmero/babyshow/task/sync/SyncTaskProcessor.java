/*
 * Processor whose process method does nothing, so the task is left unchanged.
 */
package com.obmero.babyshow.task.sync;

import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.task.TaskProcessor;

public class SyncTaskProcessor implements TaskProcessor {

	public void process(Task task) {
	}
}
