/*
 * Click handler for the reply button found as refresh_view: it reloads the conversation through
 * loadMessages when NetworkUtils reports a connection, and otherwise shows the no_connection
 * string as a short toast.
 */
package com.obmero.babyshow.activities.message;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.NetworkUtils;

final class RefreshClickListener implements View.OnClickListener {

	private PrivateMessageSession session;

	RefreshClickListener(PrivateMessageSession privateMessageSession) {
		session = privateMessageSession;
	}

	@Override
	public final void onClick(View view) {
		if (!NetworkUtils.hasConnection()) {
			session.sendToastMessage(session.getString(R.string.no_connection),
					Toast.LENGTH_SHORT);
		} else {
			session.loadMessages();
		}
	}
}
