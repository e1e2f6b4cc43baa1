/*
 * Asks the server to delete the baby status whose record id is in the task data; a blank id and a
 * failed call both throw a RuntimeException.
 */
package com.obmero.babyshow.task;

import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

public class DeleteBabyStatusTaskProcessor implements TaskProcessor {
    @Override
    public void process(Task task) {
        String recordId = task.getData();
        // Unlike some other processors, a blank id here throws instead of returning.
        if (StringUtils.isBlank(recordId)) {
            throw new RuntimeException("delete babyStatus failded caused by null value recordId");
        }
        CallResult result = RemoteService.deleteBabyStatus(recordId);
        if (result.isSuccess() == false) {
            throw new RuntimeException("request for deleting babyStatus failded");
        }
    }
}
