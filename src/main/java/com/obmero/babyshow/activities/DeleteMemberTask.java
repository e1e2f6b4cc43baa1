/*
 * Deletes the member shown in MemberProfileActivity on the server in the background. On success it
 * removes the member from the in-memory profile, clears the saved member selection if it names
 * this member, caches the profile, and returns the id with a deleteMember flag before finishing.
 * On failure the screen stays open, and a toast appears only for a non-blank message.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.services.CacheService;
import com.obmero.babyshow.utils.StringUtils;

final class DeleteMemberTask extends AsyncTask {

    private MemberProfileActivity activity;

    DeleteMemberTask(MemberProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] args) {
        // The member id is sent to the server as a string.
        return MemberProfileActivity.deleteMember(String.valueOf(activity.memberId));
    }

    @Override
    protected final void onPostExecute(Object o) {
        CallResult result = (CallResult) o;

        if (result.isSuccess()) {
            activity.sendToastMessage("删除家庭成员成功", Toast.LENGTH_SHORT);

            // Update current object.
            activity.userProfile.deleteMemberById(activity.memberId);

            // If equals the choosen member, update saved selection of member.
            String memberName = activity.nameEdit.getText().toString();
            String choosenMemberName = Config.getChoosedMemberName();
            // The comparison uses the name field's current text rather than the saved name, so a
            // name edited but not yet saved will not match the stored selection.
            if (StringUtils.isNotBlank(choosenMemberName) && memberName.equals(choosenMemberName)) {
                Config.setChoosedMemberName("");
            }

            // Persist the profile to the cache.
            CacheService.saveUserProfile(Integer.valueOf(Config.getUserId()), activity.userProfile);

            // Inject the deleted member id to the intent and return to parent activity.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("memberId", activity.memberId);
            // The deleteMember flag lets the parent tell a removed id apart from one that was
            // added or edited.
            bundle.putBoolean("deleteMember", true);
            intent.putExtras(bundle);
            activity.setResult(Activity.RESULT_OK, intent);

            activity.finish();
        } else {
            String errorMsg = result.getErrorMsg();
            if (StringUtils.isNotBlank(errorMsg)) {
                activity.sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
            }
        }
    }
}
