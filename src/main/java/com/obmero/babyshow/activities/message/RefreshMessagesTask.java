/*
 * Background reload of the conversation, started after a reply is sent. It fetches and parses the
 * messages like LoadMessagesTask, but leaves the reply button and loading bar alone and shows no
 * toast when the result is null; only a non-null list updates the adapter.
 */
package com.obmero.babyshow.activities.message;

import android.os.AsyncTask;
import android.widget.Toast;

import com.obmero.babyshow.adapter.PrivateMessageSessionAdapter;
import com.obmero.babyshow.remote.CallResult;
import com.obmero.babyshow.remote.RemoteService;
import com.obmero.babyshow.resource.parse.RemoteJsonParser;
import com.obmero.babyshow.utils.StringUtils;

import java.util.List;

final class RefreshMessagesTask extends AsyncTask {

	private PrivateMessageSession session;

	RefreshMessagesTask(PrivateMessageSession privateMessageSession) {
		session = privateMessageSession;
	}
	
	@Override
	public final Object doInBackground(Object aobj[])
	{
		// Runs off the UI thread; any server error text is passed to sendToastMessage from here.
		CallResult result = RemoteService.getPrivateMessageSession(session.otherUserId);
		if (!result.isSuccess())
		{
			String errorMsg = result.getErrorMsg();
			if (StringUtils.isNotBlank(errorMsg))
				session.sendToastMessage(errorMsg, Toast.LENGTH_SHORT);
			return null;
		} else
		{
			return RemoteJsonParser.parsePrivateMessage(result);
		}
	}

	@Override
	public final void onPostExecute(Object obj)
	{
		List data = (List) obj;
		if (data != null)
		{
			int messageSize = data == null ? 0 : data.size();
			// Creates and attaches the adapter if no load has succeeded yet, otherwise swaps its
			// data.
			if (session.messageAdapter == null)
			{
				session.messageAdapter = new PrivateMessageSessionAdapter(data, session);
				session.messageList.setAdapter(session.messageAdapter);
			} else
			{
				session.messageAdapter.setResources(data);
			}
		}
	}
}
