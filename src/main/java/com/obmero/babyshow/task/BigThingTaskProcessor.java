/*
 * Does nothing, so a task of this kind completes at once.
 */
package com.obmero.babyshow.task;

import com.obmero.babyshow.model.Task;

public class BigThingTaskProcessor implements TaskProcessor {
    @Override
    public void process(Task task) {
    }
}
