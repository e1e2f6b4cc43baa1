/*
 * Dialog button listener that only dismisses its dialog, whichever button was pressed.
 */
package com.obmero.babyshow.activities;

import android.content.DialogInterface;

final class CloseDialogListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();// 直接取消当前对话框
	}

}
