/*
 * Runs on the UI thread after a failed code check: it cancels the progress dialog and asks the
 * user to enter the verification code again.
 */
package com.obmero.babyshow.activities.reg;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

final class ValidationFailedRunnable implements Runnable {

	private final ProgressDialog dialog;
	private final View view;

	ValidationFailedRunnable(ProgressDialog dialog, View view) {
		this.dialog = dialog;
		this.view = view;
	}

	@Override
	public final void run() {
		dialog.cancel();
		Toast.makeText(view.getContext(), "验证失败，请重新填写验证码",
				Toast.LENGTH_SHORT).show();
	}

}
