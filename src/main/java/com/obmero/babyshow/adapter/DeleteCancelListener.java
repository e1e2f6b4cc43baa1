/*
 * Dialog button handler that cancels its dialog, used as the "取消" choice of the resource delete
 * prompt.
 */
package com.obmero.babyshow.adapter;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
	
	DeleteCancelListener() {
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// cancel() also fires any cancel listener on the dialog before dismissing it.
		dialog.cancel();
	}

}
