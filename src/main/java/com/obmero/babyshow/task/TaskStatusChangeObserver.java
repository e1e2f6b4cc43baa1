/*
 * Callback that TaskManager invokes with a resource task after it finishes or fails.
 */
package com.obmero.babyshow.task;

import com.obmero.babyshow.model.Task;

public interface TaskStatusChangeObserver {

	public void notify(Task task);

}
