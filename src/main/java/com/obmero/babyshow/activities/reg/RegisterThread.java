/*
 * Performs the registration network calls on a background thread and posts one result Runnable to
 * the activity's UI thread. A logged-in user with the exp flag set gets the binding path: the code
 * is checked first, and only on success is the phone bound. Everyone else goes through registerV2
 * with the profile fields kept on the activity.
 */
package com.obmero.babyshow.activities.reg;

import android.app.ProgressDialog;
import android.view.View;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

final class RegisterThread extends Thread {

	RegisterClickListener registerListener;
	private final String code;
	private final String password;
	private final String phone;
	private final ProgressDialog dialog;
	private final View view;

	RegisterThread(RegisterClickListener registerListener, String code,
			String password, String phone, ProgressDialog dialog, View view) {
		this.registerListener = registerListener;
		this.code = code;
		this.password = password;
		this.phone = phone;
		this.dialog = dialog;
		this.view = view;
	}

	@Override
	public final void run() {
		if (Config.isLogin() && Config.getExpUserFlag()) {
			// 绑定
			CallResult result = RemoteService.validate(Integer.parseInt(registerListener.activity.verifyCode), code);
			if (result.isSuccess()) {
				CallResult bindingResult = RemoteService.expValidatePhone(Integer.parseInt(registerListener.activity.verifyCode), password, null);
				registerListener.activity.runOnUiThread(new RegisterResultRunnable(this, dialog, bindingResult, phone));
			} else {
				registerListener.activity.runOnUiThread(new ValidationFailedRunnable(dialog, view));
			}
		} else {
			// 普通注册
			if (StringUtils.isBlank(registerListener.activity.verifyCode)) {
				registerListener.activity.verifyCode = "0";
			}
			CallResult result = RemoteService.registerV2(registerListener.activity.userName, registerListener.activity.province, 
					registerListener.activity.city, registerListener.activity.babyList, Integer.valueOf(registerListener.activity.verifyCode), phone, password, 
					code, "", "");
			registerListener.activity.runOnUiThread(new PhoneRegisterResultTask(this, dialog, result));
		}
	}
}
