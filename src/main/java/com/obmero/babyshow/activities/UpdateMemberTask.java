/*
 * Sends the current member's edited name, relation and searchable flag to the server in the
 * background. On success it updates the member in the in-memory profile, always clears the saved
 * member selection, caches the profile and returns the member id before closing the activity. On
 * failure the screen stays open, and a toast appears only for a non-blank message. The progress
 * dialog from MemberSaveClickListener is dismissed on both outcomes.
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

final class UpdateMemberTask extends AsyncTask {

    private final String name;
    private final String relation;
    private final int canSearch;
    private final ProgressDialog progressDialog;
    private MemberSaveClickListener clickListener;

    UpdateMemberTask(MemberSaveClickListener memberSaveClickListener, String nameString, String callString, int canSearch, ProgressDialog progressDialog) {
        this.clickListener = memberSaveClickListener;
        this.name = nameString;
        this.relation = callString;
        this.canSearch = canSearch;
        this.progressDialog = progressDialog;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The member id is read from the activity when the task runs and is sent as a string.
        return MemberProfileActivity.modifyMember(String.valueOf(clickListener.memberProfileActivity.memberId), name, relation, canSearch);
    }

    @Override
    protected final void onPostExecute(Object o) {
        CallResult result = (CallResult) o;

        // Dismissed before branching, so the dialog closes whether the call succeeded or failed.
        progressDialog.dismiss();

        // on success
        if (result.isSuccess()) {
            clickListener.memberProfileActivity.sendToastMessage("修改家庭成员信息成功", Toast.LENGTH_SHORT);

            // Update current object.
            clickListener.memberProfileActivity.userProfile.getMemberById(clickListener.memberProfileActivity.memberId).updateMemberInfo(canSearch, name, relation);

            // Clear the saved selection of member.
            Config.setChoosedMemberName("");

            // Persist the profile to the cache.
            CacheService.saveUserProfile(Integer.valueOf(Config.getUserId()), clickListener.memberProfileActivity.userProfile);

            // Inject the member id to the intent and return to parent activity.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // No deleteMember flag is added, so the parent receives the same extras as after
            // adding a member.
            bundle.putInt("memberId", clickListener.memberProfileActivity.memberId);
            intent.putExtras(bundle);
            clickListener.memberProfileActivity.setResult(Activity.RESULT_OK, intent);

            clickListener.memberProfileActivity.finish();
        } else {
            String errorMsg = result.getErrorMsg();
            if (StringUtils.isNotBlank(errorMsg)) {
                clickListener.memberProfileActivity.sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
            }
        }
    }
}
