/*
 * Opens or closes the inline reply box on a private-message list row, using the input's visibility
 * as the state. Opening requires a network connection. It records the row in
 * adapter.selectedPosition, restores the name typeface and marks the message read, then shows the
 * input and send button, focuses the input and schedules ShowKeyboardTask. Closing clears the
 * selection, hides the keyboard and hides both views.
 */
package com.obmero.babyshow.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.constants.MessageStatus;
import com.obmero.babyshow.model.PrivateMessage;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.TimerUtils;

final class ReplyToggleListener implements
		OnClickListener {
	PrivateMsgListAdapter adapter;
	private final EditText input;
	private final int position;
	private final TextView nameView;
	private final Button sendButton;

	ReplyToggleListener(PrivateMsgListAdapter adapter,
			EditText input, int position, TextView nameView,
			Button sendButton) {
		this.adapter = adapter;
		this.input = input;
		this.position = position;
		this.nameView = nameView;
		this.sendButton = sendButton;
	}

	@Override
	public void onClick(View v) {
		// Only GONE counts as closed. VISIBLE or INVISIBLE is treated as open, so the click closes
		// the box.
		if (input.getVisibility() == View.GONE) {
			if (!NetworkUtils.hasConnection()) {
				((AbstractActivity)adapter.context).sendToastMessage(adapter.context
						.getString(R.string.network_is_busy),
						Toast.LENGTH_LONG);
				return;
			}
			// Set only after the connection check passes, so an offline click leaves the current
			// selection unchanged.
			adapter.selectedPosition = position;

			if (adapter.originalTypeface != null) {
				nameView.setTypeface(adapter.originalTypeface);
				((PrivateMessage) adapter.messages.get(position)).setStatus(
						MessageStatus.read);
			}
			input.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.VISIBLE);
			// Focus comes before the keyboard task, so the keyboard attaches to this input.
			input.requestFocus();
			// Runs with zero delay; the task toggles the keyboard through this listener's adapter
			// context.
			TimerUtils.runTask(new ShowKeyboardTask(this), 0);
		} else {
			adapter.selectedPosition = -1;
			InputMethodManager imm = (InputMethodManager) adapter.context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden using the input's window token before the input becomes GONE.
			imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
			input.setVisibility(View.GONE);
			sendButton.setVisibility(View.GONE);
		}
	}
}
