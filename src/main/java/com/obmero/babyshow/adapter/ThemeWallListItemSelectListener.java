/*
 * On click, adds the resource to the list adapter's chosen collection or removes it, sets the
 * matching selected or light icon, and updates the activity's chosen count.
 */
package com.obmero.babyshow.adapter;

import android.view.View;
import android.widget.ImageView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.model.Resource;

final class ThemeWallListItemSelectListener implements View.OnClickListener {
	
	private ThemeWallDetailListAdapter adapter;
	
	private final ImageView imageView;
	
	private final Resource resource;

	ThemeWallListItemSelectListener(ThemeWallDetailListAdapter adapter, Resource resource, ImageView imageView) {
		this.adapter = adapter;
		this.resource = resource;
		this.imageView = imageView;
	}
	
	@Override
	public final void onClick(View v) {
		// Whether the resource is already held decides between removing and adding, and contains
		// and remove both depend on how Resource defines equality.
		if (adapter.choosedResources.contains(resource)) {
			adapter.choosedResources.remove(resource);
			imageView.setImageResource(R.drawable.icon_add_new_resource_light_btn);
		} else {
			adapter.choosedResources.add(resource);
			imageView.setImageResource(R.drawable.icon_add_new_resource_selected_btn);
		}
		// The update runs after both the add and the remove branch.
		adapter.activity7.updateChoosedCount();
	}

}
