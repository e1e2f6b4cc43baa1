/*
 * Opens the conversation for a private-message list row by launching the session screen with the
 * sender's id as fromUserId. When the adapter keeps an originalTypeface, it also resets the row's
 * name to that typeface and marks the listed message read.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.obmero.babyshow.activities.message.PrivateMessageSession;
import com.obmero.babyshow.constants.MessageStatus;
import com.obmero.babyshow.model.PrivateMessage;

/**
 *打开信件片段监听器
 */
final class PrivateMsgOpenSessionListener implements OnClickListener {
	private PrivateMsgListAdapter adapter;
	private final TextView nameView;
	private final int position;
	private final PrivateMessage message;

	PrivateMsgOpenSessionListener(PrivateMsgListAdapter adapter, TextView nameView,
			int position, PrivateMessage message) {
		this.adapter = adapter;
		this.nameView = nameView;
		this.position = position;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		// Skipped when originalTypeface is null. Otherwise position must still index the same
		// message in adapter.messages, because the read status is set on that list entry.
		if (adapter.originalTypeface != null) {
			nameView.setTypeface(adapter.originalTypeface);
			((PrivateMessage) adapter.messages.get(position)).setStatus(MessageStatus.read);
		}
		Intent intent = new Intent();
		intent.putExtra("fromUserId", message.getFromUser().getId());
		intent.setClass(adapter.context, PrivateMessageSession.class);

		adapter.context.startActivity(intent);
	}
}
