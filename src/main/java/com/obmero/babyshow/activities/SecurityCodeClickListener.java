/*
 * Get-code button handler of the password reset screen: it checks that the phone number is present
 * and valid, then hides the keyboard, shows the progress bar, clears the button label and starts a
 * SecurityCodeThread.
 */
package com.obmero.babyshow.activities;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.ValidationUtils;

final class SecurityCodeClickListener implements OnClickListener {
	
	FindPWDActivity activity;

	SecurityCodeClickListener(FindPWDActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String phone = activity.phoneEditText.getText().toString();
		if (StringUtils.isBlank(phone)) {
			activity.sendToastMessage(
					"请填写手机号码", Toast.LENGTH_SHORT);
			// Only the blank case empties and focuses the field; an invalid number just gets a
			// toast.
			activity.phoneEditText.setText("");
			activity.phoneEditText.requestFocus();
		} else if (!ValidationUtils.isPhoneNumber(phone)) {
			activity.sendToastMessage(
					"请填写正确的手机号码",
					Toast.LENGTH_SHORT);
		} else {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.phoneEditText.getWindowToken(),
					0);
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.getCodeButton.setText("");
			// The clicked view is passed along so the result runnable can detach its listener once
			// a code is sent.
			new SecurityCodeThread(this, phone, v).start();
		}
	}
}
