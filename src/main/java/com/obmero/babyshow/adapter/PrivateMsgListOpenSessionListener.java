/*
 * Opens the conversation screen for a list row and passes the sender's id as fromUserId. First, if
 * the adapter holds an originalTypeface, it restores the row's name view to it and marks the
 * message at this row's position as read.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.obmero.babyshow.activities.message.PrivateMessageSession;
import com.obmero.babyshow.constants.MessageStatus;
import com.obmero.babyshow.model.PrivateMessage;

final class PrivateMsgListOpenSessionListener implements
		OnClickListener {
	private PrivateMsgListAdapter adapter;
	private final TextView nameView;
	private final int position;
	private final PrivateMessage message;

	PrivateMsgListOpenSessionListener(PrivateMsgListAdapter adapter,
			TextView nameView, int position, PrivateMessage message) {
		this.adapter = adapter;
		this.nameView = nameView;
		this.position = position;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		// This step runs only when originalTypeface is set. The status is changed through
		// adapter.messages, not the captured message, so position must still point at this row's
		// message.
		if (adapter.originalTypeface != null) {
			nameView.setTypeface(adapter.originalTypeface);
			((PrivateMessage) adapter.messages.get(position)).setStatus(
					MessageStatus.read);
		}
		Intent intent = new Intent();
		intent.putExtra("fromUserId", message.getFromUser().getId());
		intent.setClass(adapter.context, PrivateMessageSession.class);
		
		adapter.context.startActivity(intent);
	}
}
