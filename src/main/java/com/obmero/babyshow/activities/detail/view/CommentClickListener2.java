/*
 * Handles the reply choice in a resource's more-actions dialog. It closes the dialog, then opens
 * CommentActivity with the resource's remote post id, or shows a short toast when the resource has
 * no remote id yet.
 */
package com.obmero.babyshow.activities.detail.view;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.activities.detail.CommentActivity;
import com.obmero.babyshow.utils.StringUtils;

final class CommentClickListener2 implements View.OnClickListener {
	private final android.app.AlertDialog dialog;
	private ShowMoreMenuListener menu;
	
	CommentClickListener2(ShowMoreMenuListener menu, android.app.AlertDialog dialog) {
		this.menu = menu;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// A blank remote id means there is no server post to reply to, so the action stops here.
		if (StringUtils.isBlank(menu.host.resource.getRemoteId())) {
			menu.host.activity.sendToastMessage("未完成同步无法回应", Toast.LENGTH_SHORT);
		} else {
			Intent intent = new Intent();
			intent.setClass(menu.host.activity, CommentActivity.class);
			intent.putExtra("postId", Integer.parseInt(menu.host.resource.getRemoteId()));
			// The host view is registered with the activity before the reply screen is started.
			menu.host.activity.setCurrentViewBuilder(menu.host);
			menu.host.activity.startActivity(intent);
		}
	}
}
