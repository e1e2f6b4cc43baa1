/*
 * Opens the full-screen resource flipper for a daily post row, passing the adapter's extraGroups
 * list and this row's position as the starting index.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.activities.detail.ResourceFlipper;

import java.io.Serializable;

final class OpenDailyResourceFlipperListener implements View.OnClickListener {
	private int position;
	private DailySelectedPostAdapter adapter;

	OpenDailyResourceFlipperListener(DailySelectedPostAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The cast to Serializable throws at runtime unless extraGroups is serializable.
		intent.putExtra("resources", (Serializable) adapter.extraGroups);
		intent.putExtra("index", position);
		intent.setClass(adapter.activity, ResourceFlipper.class);
		adapter.activity.startActivity(intent);
	}
}
