/*
 * Contract for one task kind: process returns normally on success and throws on failure.
 */
package com.obmero.babyshow.task;

import com.obmero.babyshow.model.Task;

public interface TaskProcessor {
	public void process(Task task);
}
