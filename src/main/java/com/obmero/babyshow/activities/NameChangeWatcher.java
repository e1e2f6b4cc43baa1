/*
 * Sets the member profile's modified flag when the name text no longer equals the saved member's
 * name. Only afterTextChanged does any work.
 */
package com.obmero.babyshow.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.obmero.babyshow.utils.StringUtils;

final class NameChangeWatcher implements TextWatcher {

    private MemberProfileActivity activity;

    NameChangeWatcher(MemberProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // New members are skipped because there is no saved member to compare against, and
        // getMemberById is reached only for existing ones. This watcher never clears the flag, so
        // restoring the original name keeps it set.
        if (!activity.isNewMember
                && !StringUtils.equals(activity.userProfile
                        .getMemberById(activity.memberId).getName(),
                        activity.nameEdit.getText().toString())) {
            activity.setModified();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        // do nothing.
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
        // do nothing.
    }
}
