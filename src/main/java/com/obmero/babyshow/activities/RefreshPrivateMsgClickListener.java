/*
 * Refreshes private messages only when a network connection exists; otherwise it shows the
 * no-network string as a short toast and sends no request. The clicked view is passed on to
 * refreshPrivateMsg.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.NetworkUtils;

final class RefreshPrivateMsgClickListener implements View.OnClickListener  {

	RefreshPrivateMsgClickListener(PrivateMsgV2Activity activity){
		this.activity = activity;
	}
	
	private PrivateMsgV2Activity activity;
	
	@Override
	public final void onClick(View v) {
		if(!NetworkUtils.hasConnection()) {
			activity.sendToastMessage(this.activity.getString(R.string.alert_no_network
					), Toast.LENGTH_SHORT);
		} else {
			this.activity.refreshPrivateMsg(v);
		}
	}
	
}
