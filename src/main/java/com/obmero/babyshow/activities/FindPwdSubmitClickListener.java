/*
 * Submit handler of the password reset form. It checks the inputs in a fixed order (phone, code,
 * new password, confirmation) and at the first failure shows a toast and moves focus to that
 * field. When all checks pass it shows a progress dialog and starts a ResetPwdThread for the
 * network call.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.ValidationUtils;

final class FindPwdSubmitClickListener implements OnClickListener {

	FindPWDActivity activity;
	
	FindPwdSubmitClickListener(FindPWDActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String phone = activity.phoneEditText.getText().toString();
		String code = activity.codeEditText.getText().toString();
		if (StringUtils.isBlank(phone)) {
			Toast.makeText(v.getContext(), "请填写手机号码",
					Toast.LENGTH_SHORT).show();
			// The blank field is emptied before it takes focus.
			activity.phoneEditText.setText("");
			activity.phoneEditText.requestFocus();
		} else if (StringUtils.isBlank(code)) {
			Toast.makeText(v.getContext(), "请填写验证码",
					Toast.LENGTH_SHORT).show();
			activity.codeEditText.setText("");
			activity.codeEditText.requestFocus();
		} else {
			String newPwd = activity.newPasswordEditText.getText()
					.toString();
			// The password rules live in ValidationUtils.isPasswordValidate, and this check runs
			// before the confirmation is read.
			if (!ValidationUtils.isPasswordValidate(newPwd)) {
				Toast.makeText(v.getContext(),
						"密码要6到16位哦:)",
						Toast.LENGTH_SHORT).show();
				activity.newPasswordEditText.requestFocus();
			} else {
				String cfmPwd = activity.confirmPasswordEditText
						.getText().toString();
				// An empty confirmation gets the same toast as a mismatch.
				if (StringUtils.isBlank(cfmPwd)) {
					Toast.makeText(v.getContext(),
							"两次密码输入不一致",
							Toast.LENGTH_SHORT).show();
					activity.confirmPasswordEditText.requestFocus();
				} else if (!newPwd.equals(cfmPwd)) {
					Toast.makeText(v.getContext(),
							"两次密码输入不一致",
							Toast.LENGTH_SHORT).show();
					activity.confirmPasswordEditText.requestFocus();
				} else {
					ProgressDialog dialog = new ProgressDialog(
							v.getContext());
					dialog.setMessage("正在提交请求.");
					// The user can cancel the dialog, but that does not stop the thread, which
					// later dismisses or cancels the dialog from the UI thread.
					dialog.setCancelable(true);
					dialog.show();
					new ResetPwdThread(this, phone, code, newPwd, dialog)
							.start();
				}
			}
		}
	}
}
