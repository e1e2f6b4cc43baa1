/*
 * Toggles one resource in the list adapter's chosen collection when clicked. It swaps the row icon
 * between the selected and unselected drawables, then has the activity refresh the chosen count.
 */
package com.obmero.babyshow.adapter;

import android.view.View;
import android.widget.ImageView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.model.Resource;

final class ThemeWallListItemCheckListener implements View.OnClickListener {
	
	private ThemeWallDetailListAdapter adapter;
	
	private final ImageView imageView;
	
	private final Resource resource;

	ThemeWallListItemCheckListener(ThemeWallDetailListAdapter adapter, Resource resource, ImageView imageView) {
		this.adapter = adapter;
		this.resource = resource;
		this.imageView = imageView;
	}

	@Override
	public final void onClick(View v) {
		// Membership decides the direction. The collection and the icon change together so they
		// stay in step.
		if (adapter.choosedResources.contains(resource)) {
			adapter.choosedResources.remove(resource);
			imageView.setImageResource(R.drawable.icon_add_new_resource_light_btn);
		} else {
			adapter.choosedResources.add(resource);
			imageView.setImageResource(R.drawable.icon_add_new_resource_selected_btn);
		}
		// The count is refreshed after either branch, so the display follows every click.
		adapter.activity7.updateChoosedCount();
	}

}
