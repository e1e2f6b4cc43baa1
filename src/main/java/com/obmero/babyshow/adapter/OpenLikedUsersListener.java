/*
 * Opens the list of users who liked a post, taking the Resource from the clicked view's tag.
 * Without a connection it shows a toast, and with a blank remote id it returns without any
 * message.
 */
package com.obmero.babyshow.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.activities.PostLikedUserActivity;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.NetworkUtils;
import com.obmero.babyshow.utils.StringUtils;

final class OpenLikedUsersListener implements View.OnClickListener {
	private DailySelectedPostAdapter adapter;

	OpenLikedUsersListener(DailySelectedPostAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Resource resource = (Resource) v.getTag();
		if (!NetworkUtils.hasConnection()) {
			adapter.activity.sendToastMessage("网络不可用", Toast.LENGTH_SHORT);
		} else {
			// use remoteId instead of localId
			String postId = resource.getRemoteId();
			if (StringUtils.isBlank(postId)) {
				return;
			}
			Intent intent = new Intent();
			// Integer.valueOf throws NumberFormatException on a non-numeric id.
			intent.putExtra("postId", Integer.valueOf(postId));
			intent.setClass(adapter.activity, PostLikedUserActivity.class);
			adapter.activity.startActivity(intent);
		}
	}
}
