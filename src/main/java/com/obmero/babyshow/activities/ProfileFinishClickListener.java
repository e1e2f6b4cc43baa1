/*
 * Finishes the baby profile activity when the bound view is clicked. No result is set and nothing
 * is saved here.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 关闭萌娃资料页面
 * 
 */
final class ProfileFinishClickListener implements OnClickListener {
	private CompleteBabyProfileActivity activity;

	ProfileFinishClickListener(CompleteBabyProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
