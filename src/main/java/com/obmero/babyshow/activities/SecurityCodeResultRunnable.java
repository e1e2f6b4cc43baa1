/*
 * Applies the result of a security-code request on the UI thread. On failure it shows the server
 * message or a fallback, labels the button for retry and leaves its listener in place. On success
 * it starts a countdown Timer that ticks every 1000 ms after an initial delay of 0.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.utils.StringUtils;

import java.util.Timer;

final class SecurityCodeResultRunnable implements Runnable {

	private SecurityCodeThread thread;
	private final CallResult result;
	private final View view;
	
	SecurityCodeResultRunnable(SecurityCodeThread thread, CallResult result, View view) {
		this.thread = thread;
		this.result = result;
		this.view = view;
	}

	@Override
	public final void run() {
		thread.clickListener.activity.progressBar.setVisibility(View.INVISIBLE);
		if (!result.isSuccess()) {
			String errorMsg = result.getErrorMsg();
			if (StringUtils.isBlank(errorMsg)) {
				errorMsg = "获取失败，暂时无法连接服务器。请稍后再试:(";
			}
			thread.clickListener.activity.getCodeButton.setText(thread.clickListener.activity
					.getResources().getString(R.string.retry));
			thread.clickListener.activity.sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
		} else {
			thread.clickListener.activity.sendToastMessage(
					"获取成功，请查收短信",
					Toast.LENGTH_SHORT);
			// The countdown restarts from countdownSeconds; CountdownUpdateRunnable decrements it
			// each tick and cancels this timer at zero.
			thread.clickListener.activity.remainingSeconds = thread.clickListener.activity.countdownSeconds;
			thread.clickListener.activity.countdownTimer = new Timer();
			thread.clickListener.activity.countdownTimer.schedule(
					new CountdownTimerTask(thread.clickListener.activity), 0, 1000);
			// The listener is cleared here; the first tick, due at once, installs
			// CountdownResendClickListener.
			view.setOnClickListener(null);
			thread.clickListener.activity.codeEditText.requestFocus();
		}
	}
}
