/*
 * Opens the phone validation screen from the record screen and waits for a result.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.activities.reg.PhoneValidationActivity;

final class PhoneValidationClickListener2 implements View.OnClickListener {
    private RecordV2Activity activity;

    PhoneValidationClickListener2(RecordV2Activity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, PhoneValidationActivity.class);
		// Request code 202 is the value the activity's result handling must match to recognise
		// this return.
		activity.startActivityForResult(intent, 202);
	}
}
