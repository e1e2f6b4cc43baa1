/*
 * Validates the registration form on the UI thread and stops at the first failing check with a
 * toast. When all checks pass it shows a progress dialog and hands the network work to
 * RegisterThread.
 */
package com.obmero.babyshow.activities.reg;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.ValidationUtils;

final class RegisterClickListener implements View.OnClickListener {

	PhoneValidationActivity activity;

	RegisterClickListener(PhoneValidationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String myPhone = activity.phoneEdit.getText().toString();
		// This local holds the code the user typed; it shares its name with activity.verifyCode, a
		// different value, which is what the second check tests.
		String verifyCode = activity.codeEdit.getText().toString();
		if (StringUtils.isBlank(myPhone)) {
			Toast.makeText(v.getContext(), "请填写手机号码", Toast.LENGTH_SHORT)
					.show();
			activity.phoneEdit.setText("");
			activity.phoneEdit.requestFocus();
			return;
		}
		if (StringUtils.isBlank(activity.verifyCode)) {
			// 还没点击发送验证码
			Toast.makeText(v.getContext(), "请先获取验证码",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (StringUtils.isBlank(verifyCode)) {
			Toast.makeText(v.getContext(), "请填写验证码", Toast.LENGTH_SHORT)
					.show();
			activity.codeEdit.setText("");
			activity.codeEdit.requestFocus();
			return;
		}
		String password = activity.passwordEdit.getText()
				.toString();
		
		// The password rule lives in ValidationUtils; the toast only tells the user the expected
		// length range.
		if (!ValidationUtils.isPasswordValidate(password)) {
			Toast.makeText(v.getContext(), "密码要6到16位哦:)", Toast.LENGTH_SHORT)
			.show();
			activity.passwordEdit.requestFocus();
			return;
		}

		if (!activity.agreeCheck.isChecked()) {
			Toast.makeText(v.getContext(), "请先阅读并同意用户协议",
					Toast.LENGTH_SHORT).show();
			return;
		}

		final View view = v;
		final ProgressDialog pd = new ProgressDialog(v.getContext());
		// bindReg only picks the dialog text; RegisterThread decides which request is made.
		if (activity.bindReg) {
			pd.setMessage("正在绑定手机号..");
		} else {
			pd.setMessage("正在注册..");
		}
		pd.setCancelable(true);
		pd.show();

		RegisterThread thread = new RegisterThread(this, verifyCode, password,
				myPhone, pd, view);
		thread.start();
	}

}
