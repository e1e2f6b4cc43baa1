/*
 * Uploads a locally saved baby status, loaded by the task's ref object id, through
 * RemoteService.createBabyStatus, then marks it UPLOADED and writes it back through the DAO. A
 * missing record ends the task quietly, while a failed call throws with the server's error
 * message.
 */
package com.obmero.babyshow.task;

import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.BabyStatus;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

public class CreateBabyStatusTaskProcessor implements TaskProcessor {
    @Override
    public void process(Task task) {
        int refObjectId = task.getRefObjectId();
        BabyStatus babyStatus = (BabyStatus) DaoLocator.getBabyStatusDao().findById(refObjectId);
        if (babyStatus == null) {
            return;
        }
        CallResult result = RemoteService.createBabyStatus(babyStatus.getCategory(),
                babyStatus.getCreateTime(), babyStatus.getValue(), babyStatus.getBabyId());
        if (result.isSuccess() == false) {
            throw new RuntimeException("Create babyStatus failed, with msg: " + result.getErrorMsg());
        }
        // An existing status id is kept; only a blank one takes the "id" from the response.
        if (StringUtils.isBlank(babyStatus.getStatusId())) {
            babyStatus.setStatusId(result.getString("id"));
        }
        // Status is set and saved only after a successful call, so a failure leaves the stored
        // upload status unchanged.
        babyStatus.setUploadStatus(UploadStatus.UPLOADED);
        DaoLocator.getBabyStatusDao().updateById(babyStatus);
    }
}
