/*
 * Revalidates the nickname on every edit with InputProfileV2Activity.stringFilter and copies the
 * outcome into the activity's nicknameValid flag and the visibility of its warning view.
 */
package com.obmero.babyshow.activities.reg;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.regex.PatternSyntaxException;

final class NicknameTextWatcher implements TextWatcher {
	
	public NicknameTextWatcher(InputProfileV2Activity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	private InputProfileV2Activity activity;
	private EditText editText;

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		String nickName = editText.getText().toString();
		// If the pattern throws PatternSyntaxException, the flag and the warning keep their
		// previous state.
		try {
			if (InputProfileV2Activity.stringFilter(nickName.toString())) {
				activity.nicknameValid = false;
				// INVISIBLE, rather than GONE, keeps the warning's space in the layout, so
				// toggling it does not shift other views.
				activity.nicknameWarning.setVisibility(View.VISIBLE);
			} else {
				activity.nicknameValid = true;
				activity.nicknameWarning.setVisibility(View.INVISIBLE);
			}
		} catch (PatternSyntaxException e) {
		}
	}
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {

	}
}
