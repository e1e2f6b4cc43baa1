/*
 * Shows the registration verification-code screen by inflating the reg_validation layout, and sets
 * tagName.
 */
package com.obmero.babyshow.activities;

import android.os.Bundle;

import com.obmero.babyshow.R;

/**
 * 填写注册验证码
 */
public class RegValidationActivity extends AbstractActivity {
	@Override
	public void initTag() {
		this.tagName = "RegValidationActivity";
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reg_validation);
	}
}
