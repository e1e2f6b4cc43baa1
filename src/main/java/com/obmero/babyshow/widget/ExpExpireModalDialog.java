/*
 * Shows a two-button dialog and makes showDialog block its caller until a button is pressed, then
 * returns 1 for exp_once_btn or 2 for exp_more_btn. endDialog needs mHandler, which only
 * showDialog creates, so showDialog must be called before any button can be pressed.
 */
package com.obmero.babyshow.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.obmero.babyshow.R;

public class ExpExpireModalDialog extends Dialog {

	int dialogResult;
	Handler mHandler;

	public ExpExpireModalDialog(Activity activity, int theme) {
		super(activity, theme);
		setOwnerActivity(activity);
		onCreate();
	}

	/**
	 * Stores the result before posting, so getDialogResult already holds it by the time the
	 * message unwinds the nested loop in showDialog.
	 */
	public void endDialog(int result) {
		dismiss();
		setDialogResult(result);

		Message m = mHandler.obtainMessage();
		mHandler.sendMessage(m);
	}

	public int getDialogResult() {
		return dialogResult;
	}

	public void onCreate() {
		setContentView(R.layout.exp_expire_modal_dialog);

		findViewById(R.id.exp_once_btn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						endDialog(1);
					}
				});

		findViewById(R.id.exp_more_btn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						endDialog(2);
					}
				});
	}

	public void setDialogResult(int dialogResult) {
		this.dialogResult = dialogResult;
	}

	public int showDialog() {
		// Throwing from the handler breaks out of the nested loop below
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message mesg) {
				throw new RuntimeException();
			}
		};

		super.show();

		try {
			Looper.getMainLooper();
			// Runs the current thread's message loop inside this call, so the UI keeps working
			// while the caller waits here.
			Looper.loop();
		} catch (RuntimeException e2) {

		}

		return getDialogResult();
	}

}
