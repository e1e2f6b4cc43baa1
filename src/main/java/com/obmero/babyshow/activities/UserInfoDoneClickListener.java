/*
 * Ends the user info screen with RESULT_OK, so the activity that started it for a result sees
 * success.
 */
package com.obmero.babyshow.activities;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 用户信息设置完毕
 * 
 */
final class UserInfoDoneClickListener implements OnClickListener {
	private CompleteUserInfoActivity activity;

	UserInfoDoneClickListener(CompleteUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The result must be set before finish for the caller to receive it.
		this.activity.setResult(Activity.RESULT_OK);
		this.activity.finish();
	}
}
