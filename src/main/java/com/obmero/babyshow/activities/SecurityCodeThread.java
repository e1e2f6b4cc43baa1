/*
 * Worker thread that requests a security code for the phone number off the UI thread, then posts
 * the result, with the clicked view, to a SecurityCodeResultRunnable on the UI thread.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;

final class SecurityCodeThread extends Thread {
	
	SecurityCodeClickListener clickListener;
	private final String phone;
	private final View view;
	
	SecurityCodeThread(SecurityCodeClickListener clickListener, String phone, View view) {
		this.clickListener = clickListener;
		this.phone = phone;
		this.view = view;
	}

	@Override
	public final void run() {
		CallResult result = RemoteService.getSecurityCode(phone);
		clickListener.activity.runOnUiThread(new SecurityCodeResultRunnable(this, result, view));
	}
}
