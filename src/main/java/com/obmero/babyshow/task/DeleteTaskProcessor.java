/*
 * Deletes a remote resource whose id is in the task data; blank data returns without a call, and a
 * failed call throws.
 */
package com.obmero.babyshow.task;

import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

public class DeleteTaskProcessor implements TaskProcessor {
    @Override
    public void process(Task task) {
        String recordId = task.getData();
        if (StringUtils.isBlank(recordId)) {
            return;
        }
        // Non-numeric data makes parseInt throw NumberFormatException before any call is made.
        CallResult result = RemoteService.deleteResource(Integer.parseInt(recordId));
        if (result.isSuccess() == false) {
            throw new RuntimeException("delete resource fail, resource id:" + task.getRefObjectId());
        }
    }
}
