/*
 * Maps a sync task to the processor that handles it by switching on the task's type. The three
 * processors are created once as static fields and shared by every call, so they must not keep
 * per-task state. A null task is rejected first.
 */
package com.obmero.babyshow.task.sync;

import com.obmero.babyshow.constants.TaskType;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.task.TaskProcessor;

public class SyncTaskProcessorFactory {

    private final static CreatePostTaskProcessor createPostProcessor = new CreatePostTaskProcessor();
    private final static UpdatePostTaskProcessor updatePostProcessor = new UpdatePostTaskProcessor();
    private final static DeletePostTaskProcessor deletePostProcessor = new DeletePostTaskProcessor();

    /**
     * get task processor from task
     * @param   task
     * @return  task processor
     * @throws  IllegalArgumentException if task is null
     */
    public static TaskProcessor getTaskProcessor(Task task) {
        if (task == null) {
            throw new IllegalArgumentException("task can't be null");
        }

        switch (task.getType()) {
        case CREATE_POST:
            return createPostProcessor;
        case UPDATE_POST:
            return updatePostProcessor;
        case DELETE_POST:
            return deletePostProcessor;
        }

        // Reached for any type the switch does not list; a null type would already fail inside the
        // switch itself.
        throw new RuntimeException("can't find the processor for the task type: "
                + task.getType());
    }
}
