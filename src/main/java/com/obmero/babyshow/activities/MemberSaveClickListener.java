/*
 * Handles the member profile save button. It hides the keyboard, stops when there is no network
 * connection, and reads the name, relation and searchable choice. It then creates a member with
 * AddMemberTask or updates one with UpdateMemberTask, each under a progress dialog that the task
 * dismisses. An existing member is sent only when the activity's modified flag is set; the text
 * watchers set that flag, and this method also sets it when the searchable choice changes.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.model.Member;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

final class MemberSaveClickListener implements View.OnClickListener {

    /**
     * Package-visible so the member tasks can reach the activity's profile, id, toast and result
     * methods.
     */
    MemberProfileActivity memberProfileActivity;

    MemberSaveClickListener(MemberProfileActivity memberProfileActivity) {
        this.memberProfileActivity = memberProfileActivity;
    }

    @Override
    public final void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) memberProfileActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        // A missing connection ends the save before any field is read or checked.
        if (!NetworkUtils.hasConnection()) {
            memberProfileActivity.sendToastMessage(memberProfileActivity.getString(R.string.networkError), Toast.LENGTH_SHORT);
        } else {
            String nameString = memberProfileActivity.nameEdit.getText().toString();
            String callString = memberProfileActivity.callEdit.getText().toString();
            int canSearch;
            // canSearch is 1 only when the search_yes button is checked. Any other state, including
            // no selection, gives 0.
            if (memberProfileActivity.canSearchGroup.getCheckedRadioButtonId() == R.id.search_yes) {
                canSearch = 1;
            } else {
                canSearch = 0;
            }

            // New members skip the modified check because there is no saved member to compare
            // against.
            if (memberProfileActivity.isNewMember) {
                // The relation is checked before the name, so only one blank-field message shows
                // at a time.
                if (StringUtils.isBlank(callString)) {
                    memberProfileActivity.sendToastMessage("与宝宝的关系不能为空", Toast.LENGTH_SHORT);
                } else if (StringUtils.isBlank(nameString)) {
                    memberProfileActivity.sendToastMessage("姓名不能为空", Toast.LENGTH_SHORT);
                } else {
                    ProgressDialog progressDialog = new ProgressDialog(memberProfileActivity);
                    progressDialog.setMessage("正在创建家庭成员..");
                    progressDialog.show();

                    new AddMemberTask(this, nameString, callString, canSearch, progressDialog).execute();
                }
            } else {
                // For an existing member, the profile must hold memberId; the member's saved
                // canSearch is compared with the current choice.
                Member member = memberProfileActivity.userProfile.getMemberById(memberProfileActivity.memberId);

                // The canSearch selection differs from the saved member.
                if (member.getCanSearch() != canSearch) {
                    memberProfileActivity.setModified();
                }

                // If nothing set the flag, no request is sent and only a toast appears.
                if (!memberProfileActivity.modified) {
                    memberProfileActivity.sendToastMessage("您未对资料作出过修改哦", Toast.LENGTH_SHORT);
                } else {
                    // Validation runs after the modified check, so an unmodified form with blank
                    // fields gets the no-change toast rather than a blank-field one.
                    if (StringUtils.isBlank(callString)) {
                        memberProfileActivity.sendToastMessage("与宝宝的关系不能为空", Toast.LENGTH_SHORT);
                    } else if (StringUtils.isBlank(nameString)) {
                        memberProfileActivity.sendToastMessage("姓名不能为空", Toast.LENGTH_SHORT);
                    } else {
                        ProgressDialog progressDialog = new ProgressDialog(memberProfileActivity);
                        progressDialog.setMessage("正在更新家庭成员资料..");
                        progressDialog.show();

                        new UpdateMemberTask(this, nameString, callString, canSearch, progressDialog).execute();
                    }
                }
            }
        }
    }
}
