/*
 * Options-dialog action that opens whichever detail screen ResourceActivitySelector picks for the
 * resource, started from the clicked view's context, then dismisses the dialog.
 */
package com.obmero.babyshow.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.obmero.babyshow.activities.detail.ResourceActivitySelector;
import com.obmero.babyshow.model.Resource;

final class ResourceDetailClickListener implements View.OnClickListener {

	private final Resource resource;

	private final AlertDialog dialog;

	ResourceDetailClickListener(Resource resource, AlertDialog dialog) {
		this.resource = resource;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		ResourceActivitySelector.gotoActivity(v.getContext(), resource);
		dialog.dismiss();
	}

}
