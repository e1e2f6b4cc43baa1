/*
 * Dialog button listener that dismisses the dialog, clears the activity's form and finishes the
 * activity, in that order.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class SaveAndExitDialogListener implements DialogInterface.OnClickListener {

	public SaveAndExitDialogListener(NewPostActivity activity) {
		this.activity = activity;
	}

	private NewPostActivity activity;

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {

		dialog.dismiss();// 取消对话框
		activity.clearForm();
		activity.finish();// 退出activity
		return;
	}

}
