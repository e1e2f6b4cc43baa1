/*
 * Share entry of a resource's action dialog. It starts ShareActivity with the resource id under
 * the extra "id", then closes the dialog.
 */
package com.obmero.babyshow.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.obmero.babyshow.activities.share.ShareActivity;
import com.obmero.babyshow.model.Resource;

final class ResourceShareClickListener implements View.OnClickListener {
	
	private final Resource resource;
	
	private final AlertDialog dialog;

	ResourceShareClickListener(Resource resource, AlertDialog dialog) {
		this.resource = resource;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		// The receiver must read "id" with the same type that getId returns.
		intent.putExtra("id", resource.getId());
		intent.setClass(v.getContext(), ShareActivity.class);
		v.getContext().startActivity(intent);
		dialog.dismiss();
	}

}
