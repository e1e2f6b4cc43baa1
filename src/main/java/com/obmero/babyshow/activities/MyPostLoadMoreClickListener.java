/*
 * Starts a MyPostLoadMoreTask when the activity's data source exists and has more posts. Otherwise
 * the tap does nothing.
 */
package com.obmero.babyshow.activities;

import android.view.View;

import com.obmero.babyshow.R;

final class MyPostLoadMoreClickListener implements View.OnClickListener
{
	MyPostActivity activity;
	
	MyPostLoadMoreClickListener(MyPostActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) 
	{
		if(activity.dataSource != null && activity.dataSource.hasMore())
		{
			activity.loadMoreButton.setText(R.string.moreLoading);
			// Removing the listener stops repeat taps from starting a second load;
			// MyPostLoadMoreTask puts it back.
			activity.loadMoreButton.setOnClickListener(null);
			final MyPostLoadMoreTask task = new MyPostLoadMoreTask(MyPostLoadMoreClickListener.this);
			task.execute();
		}
	}
}
