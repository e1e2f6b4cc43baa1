/*
 * Posts a reply to a private message in the background and updates the row afterwards.
 * doInBackground sends the sender's id and the input's current text to RemoteService.
 * onPostExecute dismisses the progress dialog, then either toasts an error or clears and hides the
 * reply box and resets the adapter's selected row.
 */
package com.obmero.babyshow.adapter;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.model.PrivateMessage;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

final class ReplySendTask extends
		AsyncTask<Void, Void, CallResult> {
	private ReplySendListener owner;
	private final PrivateMessage message;
	private final EditText input;
	private final ProgressDialog dialog;
	private final Button sendButton;

	ReplySendTask(ReplySendListener owner,
			PrivateMessage message, EditText input, ProgressDialog dialog,
			Button sendButton) {
		this.owner = owner;
		this.message = message;
		this.input = input;
		this.dialog = dialog;
		this.sendButton = sendButton;
	}

	@Override
	protected CallResult doInBackground(Void... params) {
		// The reply goes to the original message's sender. The text is read from the EditText
		// here, not captured at click time.
		CallResult result = RemoteService
				.replyPrivateMessage(message.getFromUser()
						.getId(), String.valueOf(input.getText()));
		return result;
	}

	@Override
	protected void onPostExecute(CallResult callResult) {
		dialog.dismiss();
		// callResult is used without a null check, so replyPrivateMessage must return a result
		// object.
		if (!callResult.isSuccess()) {
			String errorMsg = callResult.getErrorMsg();
			// A blank server error falls back to a fixed failure text, so the toast is never
			// empty.
			if (StringUtils.isBlank(errorMsg)) {
				errorMsg = "私信发送失败";
			}
			((AbstractActivity)owner.adapter.context).sendToastMessage(errorMsg,
					Toast.LENGTH_LONG);
		} else {
			input.setText("");
			input.setVisibility(View.GONE);
			sendButton.setVisibility(View.GONE);
			((AbstractActivity)owner.adapter.context).sendToastMessage("私信发送成功",
					Toast.LENGTH_SHORT);
			// -1 marks that no row has its reply box open, the same value ReplyToggleListener sets
			// when it closes one.
			owner.adapter.selectedPosition = -1;
		}
	}
}
