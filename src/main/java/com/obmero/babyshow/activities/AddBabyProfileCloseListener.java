/*
 * Closes the add-baby-profile screen by finishing its activity when the attached view is clicked.
 */
package com.obmero.babyshow.activities;

import android.view.View;

/**
 * 添加宝贝资料点击返回键监听器.
 */
final class AddBabyProfileCloseListener implements View.OnClickListener {
	private AddBabyProfileActivity activity;
	
	AddBabyProfileCloseListener(AddBabyProfileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
