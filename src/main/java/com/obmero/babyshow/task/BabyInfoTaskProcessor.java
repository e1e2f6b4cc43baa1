/*
 * Pushes a baby's info to the server by id. It returns without calling the server when the id, the
 * stored name or the stored birthday is blank, and throws only when modifyBabyById reports
 * failure.
 */
package com.obmero.babyshow.task;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

public class BabyInfoTaskProcessor implements TaskProcessor {
    @Override
    public void process(Task task) {
        String babyId = task.getData();
        if (StringUtils.isBlank(babyId)) {
            return;
        }
        // Name and birthday serve only as preconditions here; the remote call receives just the
        // id.
        String name = Config.getBabyName(babyId);
        if (StringUtils.isBlank(name)) {
            return;
        }
        String birthday = Config.getBirthday(babyId);
        if (StringUtils.isBlank(birthday)) {
            return;
        }
        CallResult result = RemoteService.modifyBabyById(babyId);
        if (result.isSuccess() == false) {
            throw new RuntimeException("upload baby info fail.");
        }
    }
}
