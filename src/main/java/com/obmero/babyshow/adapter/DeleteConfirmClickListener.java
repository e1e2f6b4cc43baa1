/*
 * Turns the delete option of the resource menu into a confirmation step: a click builds a
 * cancelable dialog titled with the resource's type name, whose positive button runs
 * DeleteConfirmPositiveListener, then dismisses the options dialog it came from.
 */
package com.obmero.babyshow.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.obmero.babyshow.model.Resource;

final class DeleteConfirmClickListener implements View.OnClickListener {

	private final Resource resource;

	/**
	 * Package-visible so DeleteConfirmPositiveListener can reload and refresh this adapter.
	 */
	WallDetailAdapter adapter;

	private final AlertDialog dialog;

	DeleteConfirmClickListener(WallDetailAdapter adapter, Resource resource,
			AlertDialog dialog) {
		this.adapter = adapter;
		this.resource = resource;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
		builder.setCancelable(true).setPositiveButton("确定",
				new DeleteConfirmPositiveListener(this, resource, v));
		builder.setNegativeButton("取消", new CancelDialogClickListener());
		builder.setTitle("删除").setMessage(
				"是否删除该"
						+ WallDetailAdapter
								.getTypeTitle(resource.getType()) + "？");
		builder.show();
		dialog.dismiss();
	}
}
