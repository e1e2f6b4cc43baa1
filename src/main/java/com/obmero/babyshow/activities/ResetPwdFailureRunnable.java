/*
 * Runs on the UI thread after a failed reset: it cancels the progress dialog and toasts the
 * server's error message, or a fixed fallback text when that message is blank.
 */
package com.obmero.babyshow.activities;

import android.app.ProgressDialog;

import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.ToastUtils;

final class ResetPwdFailureRunnable implements Runnable {
	
	private final ProgressDialog dialog;
	private final CallResult result;
	
	ResetPwdFailureRunnable(ProgressDialog dialog, CallResult result) {
		this.dialog = dialog;
		this.result = result;
	}

	@Override
	public final void run() {
		dialog.cancel();
		String errorMsg = result.getErrorMsg();
		ToastUtils.show(StringUtils.isBlank(errorMsg) ? "设置密码失败" : errorMsg);
	}
}
