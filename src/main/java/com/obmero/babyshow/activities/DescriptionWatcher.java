/*
 * Text watcher that marks the profile changed when the description field differs from the
 * description in the activity's userProfile.
 */
package com.obmero.babyshow.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.obmero.babyshow.utils.StringUtils;

final class DescriptionWatcher implements TextWatcher {
	private ProfileV2Activity activity;

	DescriptionWatcher(ProfileV2Activity activity) {
		this.activity = activity;
	}

	public final void afterTextChanged(Editable s) {
		final String nowString = activity.descriptionEdit.getText().toString();
		final String oldString = activity.userProfile.getDescription();
		// Compared with the saved value, so retyping the original text adds no mark, and a mark is
		// never cleared here.
		if (!StringUtils.equals(nowString, oldString)) {
			activity.markProfileChanged();
		}
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
