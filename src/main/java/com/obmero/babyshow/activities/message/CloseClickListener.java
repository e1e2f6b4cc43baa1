/*
 * Click handler that ends the private message screen by calling finish on the session activity it
 * was given.
 */
package com.obmero.babyshow.activities.message;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

	private PrivateMessageSession session;

	CloseClickListener(PrivateMessageSession privateMessageSession) {
		session = privateMessageSession;
	}

	@Override
	public final void onClick(View view) {
		session.finish();
	}
}
