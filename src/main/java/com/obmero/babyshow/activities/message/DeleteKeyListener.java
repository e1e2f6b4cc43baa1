/*
 * Click handler for the emoticon panel's delete key; it feeds a made-up delete key press into the
 * session's message input field.
 */
package com.obmero.babyshow.activities.message;

import android.view.KeyEvent;
import android.view.View;

final class DeleteKeyListener implements View.OnClickListener {

	private PrivateMessageSession session;

	DeleteKeyListener(PrivateMessageSession privateMessageSession) {
		session = privateMessageSession;
	}

	@Override
	public final void onClick(View v) {
		// Only a key-down event is built, so each click acts as one delete press at the cursor.
		KeyEvent delKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
		session.inputEditText.onKeyDown(KeyEvent.KEYCODE_DEL, delKey);
	}
}
