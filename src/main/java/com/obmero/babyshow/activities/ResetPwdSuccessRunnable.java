/*
 * Runs on the UI thread after a successful reset: it dismisses the dialog, saves the phone number
 * in Config, shows a success toast and finishes the activity reached through the thread's submit
 * listener.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.utils.ToastUtils;

final class ResetPwdSuccessRunnable implements Runnable {

	private ResetPwdThread thread;
	private final ProgressDialog dialog;
	private final String phone;
	
	ResetPwdSuccessRunnable(ResetPwdThread thread, ProgressDialog dialog, String phone) {
		this.thread = thread;
		this.dialog = dialog;
		this.phone = phone;
	}

	@Override
	public final void run() {
		dialog.dismiss();
		Config.setPhone(phone);
		ToastUtils.show("设置密码成功");
		thread.submitListener.activity.finish();
	}
}
