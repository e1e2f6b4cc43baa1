/*
 * Deletes the profile's baby on the server in the background and cleans up local state on the main
 * thread. On success it removes the baby from the user profile, clears the chosen baby id if it
 * pointed at this baby, deletes the local memorabilia and caches the profile. It then finishes
 * with memberId and deleteBaby as the result. On failure the activity stays open.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.dao.DaoLocator;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.StringUtils;

final class DeleteBabyTask extends AsyncTask {

    private BabyProfileActivity activity;

    DeleteBabyTask(BabyProfileActivity ownerActivity) {
        activity = ownerActivity;
    }

    protected final Object doInBackground(Object... params) {
        return BabyProfileActivity.deleteBaby(String.valueOf(activity.babyId));
    }

    protected final void onPostExecute(Object obj) {
        CallResult callResult = (CallResult)obj;
        if(!callResult.isSuccess()) {
            String errorMsg = callResult.getErrorMsg();
            if(StringUtils.isNotBlank(errorMsg))
                activity.sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
        } else {
            activity.sendToastMessage("删除宝宝成功", Toast.LENGTH_SHORT);
            activity.userProfile.deleteBabyById(activity.babyId);
            // The chosen id is compared as a string, so babyId 7 matches only the stored value
            // '7', and any other choice is left alone.
            String choosedBabyId = Config.getChoosedBabyId();
            if(StringUtils.isNotBlank(choosedBabyId) && String.valueOf(activity.babyId).equals(choosedBabyId))
                Config.setChoosedBabyId("");
            // Local memorabilia are removed only after the server confirmed, so a failed delete
            // keeps them.
            DaoLocator.getMemorabiliaDao().deleteByBabyId(String.valueOf(activity.babyId));
            CacheService.saveUserProfile(Integer.valueOf(Config.getUserId()), activity.userProfile);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("memberId", activity.babyId);
            bundle.putBoolean("deleteBaby", true);
            intent.putExtras(bundle);
            // The caller gets memberId together with deleteBaby = true.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
