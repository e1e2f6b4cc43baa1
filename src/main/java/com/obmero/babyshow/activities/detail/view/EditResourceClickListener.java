/*
 * Opens NewPostActivity in edit mode for the shown resource. The resource goes into a bundle as a
 * Serializable under "modifyResource", with the "isModifyPost" flag set to true.
 */
package com.obmero.babyshow.activities.detail.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.activities.NewPostActivity;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.utils.FileUtils;

final class EditResourceClickListener implements View.OnClickListener {
	private final android.app.AlertDialog dialog;
	private ShowMoreMenuListener menu;
	
	EditResourceClickListener(ShowMoreMenuListener menu, android.app.AlertDialog dialog) {
		this.menu = menu;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		ResourceType type = menu.host.resource.getType();
		// 图片还没有同步到本地，不能编辑
		if (ResourceType.IMAGE == type && !FileUtils.exist(menu.host.resource.getData())) {
			menu.host.activity.sendToastMessage("照片还没同步到本地，无法编辑，请稍后再试！", Toast.LENGTH_SHORT);
		} else {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putBoolean("isModifyPost", true);
			bundle.putSerializable("modifyResource", menu.host.resource);
			intent.putExtras(bundle);
			intent.setClass(v.getContext(), NewPostActivity.class);
			v.getContext().startActivity(intent);
			// The dialog is dismissed only after the editor has been started.
			dialog.dismiss();
		}
	}
}
