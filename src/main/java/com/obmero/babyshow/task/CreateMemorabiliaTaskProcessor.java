/*
 * Uploads a locally saved memorabilia record, loaded by the task's ref object id, through
 * RemoteService.createMemorabilia, then marks it UPLOADED and writes it back through the DAO. A
 * missing record ends the task quietly, while a failed call throws with the server's error
 * message.
 */
package com.obmero.babyshow.task;

import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Memorabilia;
import com.obmero.babyshow.model.Task;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

public class CreateMemorabiliaTaskProcessor implements TaskProcessor {

    @Override
    public void process(Task task) {
        int refObjectId = task.getRefObjectId();
        Memorabilia memorabilia = (Memorabilia) DaoLocator.getMemorabiliaDao().findById(refObjectId);
        if (memorabilia == null) {
            return;
        }
        CallResult result = RemoteService.createMemorabilia(memorabilia.getDoTime(),
                memorabilia.getEvent(), memorabilia.getBabyId());
        if (result.isSuccess() == false) {
            throw new RuntimeException("Create memorabilia failed, with msg: " + result.getErrorMsg());
        }
        // An existing record id is kept; only a blank one takes the "id" from the response.
        if (StringUtils.isBlank(memorabilia.getRecordId())) {
            memorabilia.setRecordId(result.getString("id"));
        }
        // Status is set and saved only after a successful call, so a failure leaves the stored
        // upload status unchanged.
        memorabilia.setUploadStatus(UploadStatus.UPLOADED);
        DaoLocator.getMemorabiliaDao().updateById(memorabilia);
    }
}
