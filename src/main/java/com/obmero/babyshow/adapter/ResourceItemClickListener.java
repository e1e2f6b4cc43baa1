/*
 * Grid item handler that opens ResourceFlipper on the clicked cell, passing the whole list loaded
 * for that date under resources and the clicked position under index, so paging starts at that
 * resource.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obmero.babyshow.activities.detail.ResourceFlipper;

import java.io.Serializable;
import java.util.List;

final class ResourceItemClickListener implements AdapterView.OnItemClickListener {

	private final List resources;

	private WallDetailGridLoadTask loader;

	ResourceItemClickListener(WallDetailGridLoadTask loader, List resources) {
		this.loader = loader;
		this.resources = resources;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The cast needs the DAO's list to be Serializable, or this throws ClassCastException.
		bundle.putSerializable("resources", (Serializable) this.resources);
		bundle.putInt("index", position);
		intent.putExtras(bundle);
		intent.setClass(loader.adapter.activity, ResourceFlipper.class);
		loader.adapter.activity.startActivity(intent);
	}

}
