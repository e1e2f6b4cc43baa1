/*
 * Click handler for the submit button: it hides the keyboard, rejects blank input with a toast,
 * and otherwise shows a progress dialog and starts ReplySendTask, which dismisses that dialog when
 * the call returns.
 */
package com.obmero.babyshow.activities.message;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.obmero.babyshow.utils.StringUtils;

final class ReplySubmitListener implements View.OnClickListener {

	ReplySubmitListener(PrivateMessageSession privateMessageSession) {
		session = privateMessageSession;
	} 
	
	/**
	 * Package-private so ReplySendTask can reach the session through this listener.
	 */
	PrivateMessageSession session;

	@Override
	public final void onClick(View view) {
		InputMethodManager inputMgr = (InputMethodManager) session
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMgr.hideSoftInputFromWindow(session.inputEditText.getWindowToken(), 0);
		if (StringUtils.isBlank(session.inputEditText.getText().toString())) {
			session.sendToastMessage("回复不能为空", Toast.LENGTH_SHORT);
		} else {
			ProgressDialog progress = new ProgressDialog(session);
			progress.setMessage("内容正在提交...");
			progress.show();
			new ReplySendTask(this, progress).execute();
		}
	}
}
