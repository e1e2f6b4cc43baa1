/*
 * Worker thread for the password reset: it makes the blocking RemoteService.resetPwdWithPhone call
 * off the UI thread, then posts ResetPwdSuccessRunnable or ResetPwdFailureRunnable to the
 * activity's UI thread depending on result.isSuccess().
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;

import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;

final class ResetPwdThread extends Thread {
	
	/**
	 * Package-visible so ResetPwdSuccessRunnable can reach the activity to finish it.
	 */
	FindPwdSubmitClickListener submitListener;
	private final String phone;
	private final String code;
	private final String password;
	private final ProgressDialog dialog;
	
	ResetPwdThread(FindPwdSubmitClickListener submitListener, String phone, String code, String password, ProgressDialog dialog) {
		this.submitListener = submitListener;
		this.phone = phone;
		this.code = code;
		this.password = password;
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		CallResult result = RemoteService.resetPwdWithPhone(phone, code, password);
		if (result.isSuccess()) {
			submitListener.activity.runOnUiThread(new ResetPwdSuccessRunnable(this, dialog, phone));
		} else {
			submitListener.activity.runOnUiThread(new ResetPwdFailureRunnable(dialog, result));
		}
	}
}
