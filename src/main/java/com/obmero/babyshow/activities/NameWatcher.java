/*
 * Text watcher that marks the profile changed when the name field differs from the name in the
 * activity's userProfile.
 */
package com.obmero.babyshow.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.obmero.babyshow.utils.StringUtils;

final class NameWatcher implements TextWatcher {
	private ProfileV2Activity activity;

	NameWatcher(ProfileV2Activity activity) {
		this.activity = activity;
	}

	public final void afterTextChanged(Editable s) {
		final String nowString = activity.nameEdit.getText().toString();
		final String oldString = activity.userProfile.getName();
		// Compared with the saved name, so retyping the original adds no mark, and no mark is
		// cleared here.
		if (!StringUtils.equals(nowString, oldString)) {
			activity.markProfileChanged();
		}
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
