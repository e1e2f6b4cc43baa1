/*
 * OK handler of the follow-request input dialog. It reads the typed message, and when the message
 * is not blank it shows a progress dialog and starts FollowRequestThread, which sends the request
 * off the UI thread.
 */
package com.obmero.babyshow.adapter;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.obmero.babyshow.utils.StringUtils;

final class FollowRequestDialogListener implements DialogInterface.OnClickListener {
	
	UserAdapter adapter;
	
	private final EditText input;
	
	private final int targetUserId;

	FollowRequestDialogListener(UserAdapter adapter, EditText input, int targetUserId) {
		this.adapter = adapter;
		this.input = input;
		this.targetUserId = targetUserId;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String userPrompt = input.getText().toString();
		// A blank or empty message closes the dialog without sending anything.
		if (StringUtils.isBlank(userPrompt)) {
			dialog.dismiss();
		} else {
			ProgressDialog progressDialog = new ProgressDialog(
					adapter.activity);
			progressDialog.setTitle("正在提交...");
			progressDialog.show();
			// The thread receives the progress dialog and dismisses it once the remote call has
			// returned.
			new FollowRequestThread(this, userPrompt, targetUserId,
					progressDialog).start();
			dialog.dismiss();
		}
	}

}
