/*
 * Click handler for the delete button on the add-event screen. It builds a cancelable confirmation
 * dialog: the positive button deletes through AddEventDeleteConfirmListener, and the negative
 * button only cancels.
 */
package com.obmero.babyshow.activities;

import android.app.AlertDialog;
import android.view.View;

final class AddEventDeleteListener implements View.OnClickListener {
	/**
	 * Package-visible so that AddEventDeleteConfirmListener can reach the activity.
	 */
	AddEventActivity activity;
	
	AddEventDeleteListener(AddEventActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(view.getContext());
        alertDialogBuilder.setCancelable(true).setPositiveButton("确定", new AddEventDeleteConfirmListener(this));
        alertDialogBuilder.setNegativeButton("取消", new DeleteDialogCancelListener());
        alertDialogBuilder.setTitle("删除事件");
        alertDialogBuilder.setMessage("是否删除该事件？");
        alertDialogBuilder.show();
	}

}
