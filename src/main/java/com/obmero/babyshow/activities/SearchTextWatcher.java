/*
 * Keeps GuideUserToFollow.searchKeyword equal to the search box text after every edit, including a
 * setText from code, so the submit handler reads the latest keyword.
 */
package com.obmero.babyshow.activities;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
    private GuideUserToFollow activity;
    SearchTextWatcher(GuideUserToFollow activity) {
        this.activity = activity;
    }
    public final void afterTextChanged(Editable s) {
        this.activity.searchKeyword = this.activity.searchEditText.getText().toString();
    }

    /**
     * Only the after-change value is needed, so this callback and onTextChanged are left empty.
     */
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
