/*
 * Runs on the UI thread with the binding call's result and closes the progress dialog first. On
 * success it records the phone, clears the exp user flag and moves on to the record screen. On
 * failure it shows the server's message, or a fallback text when that message is blank.
 */
package com.obmero.babyshow.activities.reg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.activities.RecordV2Activity;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.utils.StringUtils;
import com.obmero.babyshow.utils.ToastUtils;

final class RegisterResultRunnable implements Runnable {

	private RegisterThread registerThread;
	private final ProgressDialog dialog;
	private final CallResult result;
	private final String phone;

	RegisterResultRunnable(RegisterThread registerThread, ProgressDialog dialog,
			CallResult result, String phone) {
		this.registerThread = registerThread;
		this.dialog = dialog;
		this.result = result;
		this.phone = phone;
	}

	@Override
	public final void run() {
		dialog.dismiss();
		if (result.isSuccess()) {
			// Clearing the exp flag means a later RegisterThread run takes the normal registration
			// branch, because its binding branch requires that flag.
			Config.setPhone(phone);
			Config.setExpUserFlag(false);
			PhoneValidationActivity activity = registerThread.registerListener.activity;
			Intent intent = new Intent();
			intent.setClass(activity, RecordV2Activity.class);
			activity.startActivity(intent);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			
		} else {
			String msg = result.getErrorMsg();
			if (StringUtils.isBlank(msg)) {
				msg = "绑定手机失败，暂时无法连接服务器。请稍后再试:(";
			}
			ToastUtils.showLonger(msg);
		}
	}

}
