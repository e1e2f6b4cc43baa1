/*
 * Finishes the AccountActivity it holds when the bound view is clicked, with no result set here.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 账号管理结束
 * 
 */
final class FinishAccountClickListener implements OnClickListener {
	

	private AccountActivity activity;

	FinishAccountClickListener(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
