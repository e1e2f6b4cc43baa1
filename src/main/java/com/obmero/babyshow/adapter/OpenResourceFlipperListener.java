/*
 * Opens the resource flipper for a content flow grid cell, passing the item adapter's resources
 * list and the cell's position as the starting index.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.activities.detail.ResourceFlipper;

import java.io.Serializable;

final class OpenResourceFlipperListener implements View.OnClickListener {
	private int position;
	private ContentFlowItemAdapter adapter;

	OpenResourceFlipperListener(ContentFlowItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Uses the same resources and index keys as the daily post flipper listener; the list must
		// be serializable or the cast throws.
		intent.putExtra("resources", (Serializable) adapter.resources);
		intent.putExtra("index", position);
		intent.setClass(adapter.activity, ResourceFlipper.class);
		adapter.activity.startActivity(intent);
	}
}
