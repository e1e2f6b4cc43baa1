/*
 * Click handler used while a security-code countdown is running; a tap shows a retry-tips toast
 * instead of requesting another code.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.obmero.babyshow.R;

final class CountdownResendClickListener implements OnClickListener {
	
	private CountdownUpdateRunnable runnable;
	
	CountdownResendClickListener(CountdownUpdateRunnable runnable) {
		this.runnable = runnable;
	}

	public final void onClick(View v) {
		// The activity is reached through the runnable's task, the same FindPWDActivity whose
		// button the countdown updates.
		runnable.task.activity.sendToastMessage(runnable.task.activity
				.getString(R.string.find_pwd_security_code_retry_tips),
				Toast.LENGTH_SHORT);
	}
}
