/*
 * Marks the user info as changed whenever the nickname field's text differs from the name stored
 * in the profile.
 */
package com.obmero.babyshow.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.obmero.babyshow.utils.StringUtils;

final class NicknameTextWatcher implements TextWatcher {
	private CompleteUserInfoActivity activity;
	
	NicknameTextWatcher(CompleteUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// It reads nameEdit rather than s and never clears the mark, so typing the old name back
		// still leaves it set.
		if (!StringUtils.equals(activity.nameEdit.getText().toString(), activity.userProfile.getName())) {
			activity.markInfoChanged();
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
