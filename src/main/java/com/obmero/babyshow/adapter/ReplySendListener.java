/*
 * Sends an inline reply from a private-message list row. On click it hides the soft keyboard and
 * rejects blank input with a toast. Otherwise it shows a progress dialog and hands the message,
 * input, dialog and send button to a ReplySendTask, which makes the network call and updates the
 * row.
 */
package com.obmero.babyshow.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.obmero.babyshow.model.PrivateMessage;
import com.obmero.babyshow.utils.StringUtils;

final class ReplySendListener implements
		OnClickListener {
	PrivateMsgListAdapter adapter;
	private final EditText input;
	private final PrivateMessage message;
	private final Button sendButton;

	ReplySendListener(PrivateMsgListAdapter adapter,
			EditText input, PrivateMessage message, Button sendButton) {
		this.adapter = adapter;
		this.input = input;
		this.message = message;
		this.sendButton = sendButton;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) adapter.context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden first, so it closes even when the input is then rejected.
		imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
		String content = input.getText().toString();
		// isBlank also catches whitespace-only text such as three spaces; in that case no dialog
		// or task is created.
		if (StringUtils.isBlank(content)) {
			adapter.activity.sendToastMessage("回复不能为空",
					Toast.LENGTH_SHORT);
			return;
		}
		ProgressDialog progressDialog = new ProgressDialog(
				adapter.context);
		progressDialog.setMessage("内容正在提交...");
		progressDialog.show();

		// The task reads the text from input again when it runs, and it dismisses this dialog when
		// it finishes.
		new ReplySendTask(this,
				message, input, progressDialog, sendButton).execute();
	}
}
