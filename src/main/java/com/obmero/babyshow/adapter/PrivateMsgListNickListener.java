/*
 * Handles a click on a sender's nickname in the private-message list, the same way as the avatar.
 * When offline it shows a busy toast; otherwise it opens the sender's host page with the sender id
 * in the UserId extra.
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

final class PrivateMsgListNickListener implements
		OnClickListener {
	private PrivateMsgListAdapter adapter;
	private final PrivateMessage message;

	PrivateMsgListNickListener(PrivateMsgListAdapter adapter,
			PrivateMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		NetworkType networkType = NetworkUtils.getNetworkType();
		// The offline check uses the NONE network type. The toast needs the adapter context to be
		// an AbstractActivity, or the cast fails.
		if (networkType == NetworkType.NONE) {
			((AbstractActivity)adapter.context).sendToastMessage(adapter.context
					.getString(R.string.network_is_busy),
					Toast.LENGTH_SHORT);
		}else{
			//打开个人资料页面
			Intent intent = new Intent();
			intent.setClass(adapter.context, HostPageActivity.class);
			intent.putExtra("UserId",message.getFromUser().getId());
			intent.setClass(adapter.context,HostPageActivity.class);
			adapter.context.startActivity(intent);
		}
	}
}
