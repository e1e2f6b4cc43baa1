/*
 * Handles a click on a sender's avatar in the private-message list. With no network it shows a
 * busy toast through the adapter's context; otherwise it opens the sender's host page. Unlike the
 * session avatar listener, it does not check whether the message came from the current user.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.AbstractActivity;
import com.obmero.babyshow.activities.HostPageActivity;
import com.obmero.babyshow.constants.NetworkType;
import com.obmero.babyshow.model.PrivateMessage;
import com.obmero.babyshow.utils.NetworkUtils;

final class PrivateMsgListAvatarListener implements
		OnClickListener {
	private PrivateMsgListAdapter adapter;
	private final PrivateMessage message;

	PrivateMsgListAvatarListener(
			PrivateMsgListAdapter adapter,
			PrivateMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		NetworkType networkType = NetworkUtils.getNetworkType();
		// The context is cast to AbstractActivity to reach its toast helper. The adapter must
		// therefore be built with such an activity, or the cast throws ClassCastException.
		if (networkType == NetworkType.NONE) {
			((AbstractActivity)adapter.context).sendToastMessage(adapter.context
					.getString(R.string.network_is_busy),
					Toast.LENGTH_SHORT);
		}else {
			//打开个人资料页面
			Intent intent = new Intent();
			intent.setClass(adapter.context, HostPageActivity.class);
			intent.putExtra("UserId",message.getFromUser().getId());
			intent.setClass(adapter.context,HostPageActivity.class);
			adapter.context.startActivity(intent);
		}
	}

}
