/*
 * Click handler that finishes MyPostActivity without setting any result.
 */
package com.obmero.babyshow.activities;

import android.view.View;

final class MyPostCloseClickListener implements View.OnClickListener
{
	private MyPostActivity activity;
	
	MyPostCloseClickListener(MyPostActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		activity.finish();
	}
}
