/*
 * Handles a click on an avatar inside a private-message session. Clicks on the current user's own
 * messages do nothing. For the other party it first checks connectivity and shows a busy toast
 * when offline. Otherwise it opens that sender's host page, with their id in the UserId extra.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.HostPageActivity;
import com.obmero.babyshow.constants.NetworkType;
import com.obmero.babyshow.model.PrivateMessage;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

final class PrivateMessageSessionAvatarListener implements OnClickListener {

	private final PrivateMessage message;
	private PrivateMessageSessionAdapter adapter;

	PrivateMessageSessionAvatarListener(PrivateMessageSessionAdapter adapter,
			PrivateMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		String myself = Config.getUserId();
		// The sender id is turned into a string so it can be compared with the stored user id; a
		// match means the current user sent this message.
		boolean isFromMe = StringUtils.equals(myself,
				String.valueOf(message.getFromUser().getId()));
		if (!isFromMe) {
			NetworkType currentNetworkType = NetworkUtils.getNetworkType();
			if (NetworkType.NONE == currentNetworkType) {
				String hints = adapter.activity.getString(R.string.network_is_busy);
				adapter.activity.sendToastMessage(hints, Toast.LENGTH_SHORT);
				// With no network it returns here, so no screen is opened.
				return;
			}
			Intent intent = new Intent();
			intent.setClass(adapter.activity, HostPageActivity.class);
			// The extra carries the id as getId returns it, not the string form used in the
			// comparison above.
			intent.putExtra("UserId", message.getFromUser().getId());
			intent.setClass(adapter.activity, HostPageActivity.class);
			adapter.activity.startActivity(intent);
		}
	}

}
