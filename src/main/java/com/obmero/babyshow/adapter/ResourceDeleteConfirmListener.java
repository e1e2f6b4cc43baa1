/*
 * Click handler for the delete entry in a resource's action dialog. It opens a second, cancelable
 * confirm dialog that names the resource type; the OK button deletes through
 * ResourceDeleteConfirmOkListener. It then closes the action dialog.
 */
package com.obmero.babyshow.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.obmero.babyshow.model.Resource;

final class ResourceDeleteConfirmListener implements View.OnClickListener {
	
	/**
	 * Package-visible so the OK listener can reload and redraw this adapter after deleting.
	 */
	ThemeWallDetailAdapter adapter;
	
	private final Resource resource;
	
	private final AlertDialog dialog;

	ResourceDeleteConfirmListener(ThemeWallDetailAdapter adapter, Resource resource, AlertDialog dialog) {
		this.adapter = adapter;
		this.resource = resource;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
		builder.setCancelable(true)
				.setPositiveButton(
						"确定",
						new ResourceDeleteConfirmOkListener(this, resource, v));
		builder.setNegativeButton("取消", new DeleteCancelListener());
		builder.setTitle("删除");
		builder.setMessage("是否删除该" + WallDetailAdapter.getTypeTitle(resource.getType()) + "？");
		builder.show();
		// The action dialog is closed only after the confirm dialog is shown, so one dialog stays
		// on screen throughout.
		dialog.dismiss();
	}

}
