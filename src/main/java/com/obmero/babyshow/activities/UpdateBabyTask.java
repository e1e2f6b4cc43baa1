/*
 * Saves edits to an existing baby in the background and applies the outcome on the main thread.
 * doInBackground calls BabyProfileActivity.modifyBaby and, when forceExit and hideDelete are both
 * set, also reactivates the baby's memorabilia. onPostExecute shows the error on failure. On
 * success it may start ActivateMemorabiliaRunnable, copies editingBaby into the cached user
 * profile and finishes with babyId as the result.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.model.Memorabilia;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.StringUtils;

import java.util.Iterator;
import java.util.List;

final class UpdateBabyTask extends AsyncTask {

    /**
     * Package-visible so that ActivateMemorabiliaRunnable can reach the activity through it.
     */
    SaveBabyClickListener2 owner;
    private final ProgressDialog progressDialog;

    UpdateBabyTask(SaveBabyClickListener2 ownerListener, ProgressDialog dialog) {
        owner = ownerListener;
        progressDialog = dialog;
    }

    protected final Object doInBackground(Object... params) {
        Object result = BabyProfileActivity.modifyBaby(owner.activity.editingBaby);
        // With forceExit and hideDelete, activation runs here and completes before the
        // activity finishes.
        if(((CallResult)result).isSuccess() && owner.activity.forceExit && owner.activity.hideDelete) {
            // The activation result is not returned; only modifyBaby's CallResult decides what
            // onPostExecute shows.
            CallResult callResult = RemoteService.activateBabyMemorabilia(String.valueOf(owner.activity.editingBaby.getId()));
            if(callResult.isSuccess()) {
                List list = RemoteJsonParser.parseMemorabilias(callResult);
                // Local uploaded entries are replaced only by a non-empty list, so an empty or
                // failed reply leaves them as they were.
                if(list != null && list.size() > 0) {
                    DaoLocator.getMemorabiliaDao().deleteByStatusAndBabyId(UploadStatus.UPLOADED, String.valueOf(owner.activity.editingBaby.getId()));
                    Iterator iterator = list.iterator();
                    while(iterator.hasNext()) {
                        Memorabilia memorabilia = (Memorabilia)iterator.next();
                        DaoLocator.getMemorabiliaDao().saveOrUpdateMemorabilia(memorabilia);
                    }
                }
            }
        }
        return result;
    }

    protected final void onPostExecute(Object result) {
        CallResult callResult = (CallResult)result;
        // On failure the dialog closes but the activity stays open with its edits, so the user can
        // save again.
        if(!callResult.isSuccess()) {
            progressDialog.dismiss();
            String errorMsg = callResult.getErrorMsg();
            if(StringUtils.isNotBlank(errorMsg))
                owner.activity.sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
        } else {
            // When forceExit is true and hideDelete is false, activation starts on a new thread
            // that may still run after finish. With both true it already ran, and with forceExit
            // false nothing is activated.
            if(owner.activity.forceExit)
                if(owner.activity.hideDelete) {
                    // With hideDelete, activation already ran in doInBackground and completed
                    // before the activity finishes.
                } else {
                    (new Thread(new ActivateMemorabiliaRunnable(this))).start();
                }
            progressDialog.dismiss();
            owner.activity.sendToastMessage("更新宝宝信息成功", Toast.LENGTH_SHORT);
            // setData is applied to the profile's entry for babyId, then the whole profile is
            // written to the cache for the current user.
            owner.activity.userProfile.getBabyById(owner.activity.babyId).setData(owner.activity.editingBaby);
            CacheService.saveUserProfile(Integer.valueOf(Config.getUserId()), owner.activity.userProfile);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("babyId", owner.activity.babyId);
            intent.putExtras(bundle);
            owner.activity.setResult(Activity.RESULT_OK, intent);
            owner.activity.finish();
        }
    }
}
