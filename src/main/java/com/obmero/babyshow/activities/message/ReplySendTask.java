/*
 * Sends the text in the session's input field as a reply to the other user, then on the UI thread
 * dismisses the progress dialog shown by ReplySubmitListener and reports the result. On success it
 * clears the input and starts RefreshMessagesTask so the list is fetched again.
 */
package com.obmero.babyshow.activities.message;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.utils.StringUtils;

final class ReplySendTask extends AsyncTask {

	ReplySendTask(ReplySubmitListener listener, ProgressDialog progressdialog) {
		replyListener = listener;
		progressDialog = progressdialog;
	}
	
	private ReplySubmitListener replyListener;
	private final ProgressDialog progressDialog;

	public final Object doInBackground(Object aobj[])
	{
		// The text is read from the input field when the task runs, not when the button was
		// pressed.
		return RemoteService.replyPrivateMessage(replyListener.session.otherUserId,
				String.valueOf(replyListener.session.inputEditText.getText()));
	}

	public final void onPostExecute(Object obj)
	{
		CallResult result = (CallResult) obj;
		progressDialog.dismiss();
		if (!result.isSuccess())
		{
			String errorMsg = result.getErrorMsg();
			// A blank server message falls back to a generic failure text, shown as a long toast.
			if (StringUtils.isBlank(errorMsg))
			{
				errorMsg = "私信发送失败";
			}
			replyListener.session.sendToastMessage(errorMsg, Toast.LENGTH_LONG);
		} else
		{
			replyListener.session.inputEditText.setText("");
			replyListener.session.sendToastMessage("私信发送成功", Toast.LENGTH_SHORT);
			(new RefreshMessagesTask(replyListener.session)).execute();
		}
	}
}
