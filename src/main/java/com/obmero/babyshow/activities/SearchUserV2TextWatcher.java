/*
 * After each edit, keeps the V2 activity's keyword equal to the search box text, which the search
 * button checks before searching. The before-change and on-change callbacks are left empty.
 */
package com.obmero.babyshow.activities;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchUserV2TextWatcher implements TextWatcher {
    private SearchUserV2Activity activity;
    
    SearchUserV2TextWatcher(SearchUserV2Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void afterTextChanged(Editable view) {
        // The text comes from searchEditText itself, not from the Editable argument.
        activity.keyword = activity.searchEditText.getText().toString();
    }
    
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
