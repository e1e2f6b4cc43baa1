/*
 * Creates a family member on the server in the background. On success it adds the member to the
 * in-memory user profile, writes the profile to the cache, returns the new id to the calling
 * activity and closes it. MemberSaveClickListener supplies the inputs and shows the progress
 * dialog that this task dismisses. On failure the activity stays open, and a toast appears only
 * for a non-blank server message.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.model.Member;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.DebugUtils;
import com.obmero.babyshow.utils.StringUtils;

final class AddMemberTask extends AsyncTask {

    private final String name;
    private final String relation;
    private final int canSearch;
    private final ProgressDialog progressDialog;
    /**
     * Gives access to the MemberProfileActivity whose profile, toast, result and finish methods
     * are used once the call returns.
     */
    private MemberSaveClickListener clickListener;

    AddMemberTask(MemberSaveClickListener memberSaveClickListener, String nameString, String callString, int canSearch, ProgressDialog progressDialog) {
        this.clickListener = memberSaveClickListener;
        this.name = nameString;
        this.relation = callString;
        this.canSearch = canSearch;
        this.progressDialog = progressDialog;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return MemberProfileActivity.createMember(name, relation, canSearch);
    }

    @Override
    protected final void onPostExecute(Object o) {
        CallResult result = (CallResult) o;

        // Dismissed before branching, so the dialog closes whether the call succeeded or failed.
        progressDialog.dismiss();

        // on success
        if (result.isSuccess()) {
            clickListener.memberProfileActivity.sendToastMessage("添加家庭成员信息成功", Toast.LENGTH_SHORT);

            DebugUtils.print("result", result.toString());

            // Id of the newly created member.
            int newMemberId = Integer.valueOf(result.getString("id"));

            // Update current object.
            Member member = new Member(Integer.valueOf(Config.getUserId()), canSearch, name, relation, newMemberId);
            // The member goes into the same profile object that is cached next, so the screen
            // state and the cache match.
            clickListener.memberProfileActivity.userProfile.getFamily().getMemberList().add(member);

            // Persist the profile to the cache.
            CacheService.saveUserProfile(Integer.valueOf(Config.getUserId()), clickListener.memberProfileActivity.userProfile);

            // Inject new member id to the intent and return to parent activity.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The parent activity reads the new member's id from the memberId extra.
            bundle.putInt("memberId", newMemberId);
            intent.putExtras(bundle);
            clickListener.memberProfileActivity.setResult(Activity.RESULT_OK, intent);

            clickListener.memberProfileActivity.finish();
        } else {
            // When the error message is blank, no toast is shown and the failure passes without
            // feedback.
            String errorMsg = result.getErrorMsg();
            if (StringUtils.isNotBlank(errorMsg)) {
                clickListener.memberProfileActivity.sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
            }
        }
    }
}
