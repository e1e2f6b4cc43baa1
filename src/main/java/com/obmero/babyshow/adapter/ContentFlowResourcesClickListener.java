/*
 * Opens ResourceFlipper on the resources list captured for one content-flow entry, starting at the
 * first item.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.activities.detail.ResourceFlipper;

import java.io.Serializable;
import java.util.List;

final class ContentFlowResourcesClickListener implements View.OnClickListener {
	
	private List resources;

	private ContentFlowAdapter adapter;
	
	ContentFlowResourcesClickListener(ContentFlowAdapter adapter, List resources) {
		this.adapter = adapter;
		this.resources = resources;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		// The list is passed as a Serializable extra, so its runtime type must be serializable or
		// the cast fails when the view is clicked.
		intent.putExtra("resources",(Serializable) resources);
		intent.putExtra("index", 0);
		intent.setClass(adapter.activity, ResourceFlipper.class);
		adapter.activity.startActivity(intent);
	}

}
