/*
 * Asks the remote service to activate the edited baby's memorabilia and, on success, swaps the
 * locally stored uploaded entries for the returned list. UpdateBabyTask starts it on its own
 * thread after a successful update, and the baby id is read through that task's owner listener and
 * activity.
 */
package com.obmero.babyshow.activities;

import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Memorabilia;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;

import java.util.Iterator;
import java.util.List;

final class ActivateMemorabiliaRunnable implements Runnable {

    private UpdateBabyTask task;

    ActivateMemorabiliaRunnable(UpdateBabyTask updateBabyTask) {
        task = updateBabyTask;
    }

    public final void run() {
        CallResult callResult = RemoteService.activateBabyMemorabilia(String.valueOf(task.owner.activity.editingBaby.getId()));
        if(callResult.isSuccess()) {
            List list = RemoteJsonParser.parseMemorabilias(callResult);
            // Local uploaded entries are deleted only when the server returned at least one item,
            // so an empty or unparsable reply keeps them.
            if(list != null && list.size() > 0) {
                DaoLocator.getMemorabiliaDao().deleteByStatusAndBabyId(UploadStatus.UPLOADED, String.valueOf(task.owner.activity.editingBaby.getId()));
                Iterator iterator = list.iterator();
                while(iterator.hasNext()) {
                    Memorabilia memorabilia = (Memorabilia)iterator.next();
                    DaoLocator.getMemorabiliaDao().saveOrUpdateMemorabilia(memorabilia);
                }
            }
        }
    }
}
