/*
 * Long-press handler for a grid cell that takes the resource at the pressed position and shows the
 * resource options menu through WallDetailAdapter.showResourceOptions.
 */
package com.obmero.babyshow.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.obmero.babyshow.model.Resource;

import java.util.List;

final class ResourceItemLongClickListener implements AdapterView.OnItemLongClickListener {

	private final List resources;

	private WallDetailGridLoadTask loader;

	ResourceItemLongClickListener(WallDetailGridLoadTask loader, List resources) {
		this.loader = loader;
		this.resources = resources;
	}

	@Override
	public final boolean onItemLongClick(AdapterView parent, View view,
			int position, long id) {
		Resource resource = (Resource) resources.get(position);
		WallDetailAdapter.showResourceOptions(loader.adapter, resource);
		// Returning true consumes the long press so no item click follows it.
		return true;
	}

}
