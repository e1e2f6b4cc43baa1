/*
 * List-row counterpart of GridChooseClickListener: a click adds or removes the resource in the
 * adapter's choosedResources, sets the checked or unchecked icon accordingly, and has the activity
 * update its chosen-count display.
 */
package com.obmero.babyshow.adapter;

import android.view.View;
import android.widget.ImageView;

import com.obmero.babyshow.R;
import com.obmero.babyshow.model.Resource;

final class ListChooseClickListener implements View.OnClickListener {

	private final Resource resource;

	private final ImageView checkIcon;

	private WallDetailListAdapter adapter;

	ListChooseClickListener(WallDetailListAdapter adapter, Resource resource,
			ImageView checkIcon) {
		this.adapter = adapter;
		this.resource = resource;
		this.checkIcon = checkIcon;
	}

	@Override
	public final void onClick(View v) {
		if (adapter.choosedResources.contains(resource)) {
			adapter.choosedResources.remove(resource);
			checkIcon.setImageResource(R.drawable.checkbox_unchecked);
		} else {
			adapter.choosedResources.add(resource);
			checkIcon.setImageResource(R.drawable.checkbox_checked);
		}
		// Runs after both branches so the count always matches the collection just changed.
		adapter.activity.updateChoosedCount();
	}

}
