/*
 * Opens the host page of the given user from the essay page: when NetworkUtils reports
 * NetworkType.NONE it shows a no-network toast, otherwise it starts HostPageActivity with the user
 * id in the "UserId" extra.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.constants.NetworkType;
import com.obmero.babyshow.utils.NetworkUtils;

final class UserHostClickListener implements OnClickListener {
	
	private EssayHostPage page;
	/**
	 * Set at construction, so the same id is sent on every tap.
	 */
	private int userId;
	
	UserHostClickListener(EssayHostPage page, int userId) {
		this.page = page;
		this.userId = userId;
	}

	@Override
	public final void onClick(View v) {
		if (NetworkType.NONE == NetworkUtils.getNetworkType()) {
			page.sendToastMessage(page.getString(R.string.network_error_tips_no_network), Toast.LENGTH_SHORT);
		} else {
			Intent intent = new Intent();
			intent.putExtra("UserId", userId);
			intent.setClass(page, HostPageActivity.class);
			page.startActivity(intent);
		}
	}
}
