/*
 * Shows the account screen and wires its close view to FinishAccountClickListener and its profile
 * view to AccountLogoutListener; beyond that it adds nothing to the base screen lifecycle.
 */
package com.obmero.babyshow.activities;

import android.os.Bundle;

import com.obmero.babyshow.R;

public class AccountActivity extends AbstractActivity {

	@Override
	public void initTag() {
		tagName = "AccountActivity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);

		findViewById(R.id.close).setOnClickListener(
				new FinishAccountClickListener(this));

		findViewById(R.id.profile).setOnClickListener(
				new AccountLogoutListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
