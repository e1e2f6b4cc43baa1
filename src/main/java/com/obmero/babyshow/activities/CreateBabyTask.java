/*
 * Creates a baby on the server off the main thread and applies the result on the main thread.
 * doInBackground sends newBaby through BabyProfileActivity.createBaby. onPostExecute closes the
 * progress dialog and then either shows the server's error, or adds the baby with its new id to
 * the user profile, caches the profile and finishes with that id as the result.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.StringUtils;

final class CreateBabyTask extends AsyncTask {

    private SaveBabyClickListener2 owner;
    private final ProgressDialog progressDialog;

    CreateBabyTask(SaveBabyClickListener2 ownerListener, ProgressDialog dialog) {
        owner = ownerListener;
        progressDialog = dialog;
    }

    protected final Object doInBackground(Object... params) {
        return BabyProfileActivity.createBaby(owner.activity.newBaby);
    }

    protected final void onPostExecute(Object result) {
        CallResult callResult = (CallResult)result;
        progressDialog.dismiss();
        if(!callResult.isSuccess()) {
            String errorMsg = callResult.getErrorMsg();
            // A blank error message shows nothing, so a failed call can end silently with the
            // screen left open.
            if(StringUtils.isNotBlank(errorMsg))
                owner.activity.sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
        } else {
            owner.activity.sendToastMessage("添加宝宝成功", Toast.LENGTH_SHORT);
            // The server id arrives as a string, and a non-numeric value throws here, after the
            // success toast has been shown.
            int intId = Integer.valueOf(callResult.getString("id"));
            owner.activity.newBaby.setId(intId);
            owner.activity.userProfile.getBabyList().add(owner.activity.newBaby);
            CacheService.saveUserProfile(Integer.valueOf(Config.getUserId()), owner.activity.userProfile);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("babyId", intId);
            intent.putExtras(bundle);
            // The caller receives babyId.
            owner.activity.setResult(Activity.RESULT_OK, intent);
            owner.activity.finish();
        }
    }
}
