/*
 * Opens the detail screen for one resource when its cloud-task list item is clicked. It passes the
 * resource's id and owner id as extras and launches from the adapter's activity.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.obmero.babyshow.activities.detail.ResourceFlipper;
import com.obmero.babyshow.model.Resource;

final class CloudTaskOpenResourceListener implements
		OnClickListener {
	private CloudTaskListAdapter adapter;
	private final Resource resource;

	CloudTaskOpenResourceListener(CloudTaskListAdapter adapter,
			Resource resource) {
		this.adapter = adapter;
		this.resource = resource;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Extras use the exact keys id and userId, so any reader of this intent must use the same
		// strings.
		intent.putExtra("id",resource.getId());
		intent.putExtra("userId",resource.getUserId());
		intent.setClass(adapter.activity,ResourceFlipper.class);
		adapter.activity.startActivity(intent);
	}
	
	
}
