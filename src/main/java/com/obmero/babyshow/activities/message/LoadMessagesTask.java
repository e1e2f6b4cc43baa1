/*
 * Background fetch of the conversation with the other user for the session screen. doInBackground
 * calls the remote service and parses the reply into a list, or returns null after passing any
 * server error text to a toast. onPostExecute then runs on the UI thread, restores the reply
 * button, hides the loading bar and fills or refreshes the message list adapter.
 */
package com.obmero.babyshow.activities.message;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.adapter.PrivateMessageSessionAdapter;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.utils.StringUtils;

import java.util.List;

final class LoadMessagesTask extends AsyncTask {

	private PrivateMessageSession session;

	LoadMessagesTask(PrivateMessageSession privateMessageSession) {
		session = privateMessageSession;
	}
	
	@Override
	public final Object doInBackground(Object aobj[]) {
		CallResult result = RemoteService.getPrivateMessageSession(session.otherUserId);
		if (!result.isSuccess()) {
			String errorMsg = result.getErrorMsg();
			if (StringUtils.isNotBlank(errorMsg)) {
				session.sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
			}
			return null;
		} else {
			return RemoteJsonParser.parsePrivateMessage(result);
		}
	}

	@Override
	public final void onPostExecute(Object obj) {
		List data = (List) obj;
		// Undoes what loadMessages set before starting the task, whether or not the load worked.
		session.replyButton.setVisibility(View.VISIBLE);
		session.loadingBar.setVisibility(View.INVISIBLE);
		if (data != null) {
			int messageSize = data == null ? 0 : data.size();
			// The first successful load creates the adapter and attaches it to the list; later
			// loads only swap its data.
			if (session.messageAdapter == null) {
				session.messageAdapter = new PrivateMessageSessionAdapter(data, session);
				session.messageList.setAdapter(session.messageAdapter);
			} else {
				session.messageAdapter.setResources(data);
			}
		} else {
			// A null result, such as from a failed call, shows this toast in addition to any error
			// toast raised in the background.
			session.sendToastMessage("没有新的私信了哦", Toast.LENGTH_SHORT);
		}
	}
}
