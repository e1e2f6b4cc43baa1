/*
 * Copies the tag input's text into activity.tagStr after every edit, so TagSubmitClickListener
 * reads the latest text without touching the view; the other two callbacks do nothing.
 */
package com.obmero.babyshow.activities;

import android.text.Editable;
import android.text.TextWatcher;

final class TagTextWatcher implements TextWatcher {

    private AddTagActivity activity;

    TagTextWatcher(AddTagActivity activity) {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable editable) {
        activity.tagStr = activity.tagInput.getText().toString();
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
