/*
 * A click opens the avatar dialog when a network connection exists. Without one it shows a message
 * that the avatar can't be changed and opens nothing.
 */
package com.obmero.babyshow.activities;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.utils.NetworkUtils;

/**
 * 保存
 * 
 */
final class UserInfoSaveClickListener implements OnClickListener {
	
	
	private CompleteUserInfoActivity activity;

	UserInfoSaveClickListener(CompleteUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (!NetworkUtils.hasConnection()) {
			activity.sendToastMessage(
					activity.getString(R.string.cant_modify_avatar_without_network),
					Toast.LENGTH_SHORT);
		} else {
			activity.showAvatarDialog();
		}
	}
}
