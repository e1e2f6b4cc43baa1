/*
 * Opens ThemeEditActivity for the resources chosen on this screen, or shows a toast and stops when
 * none are chosen.
 */
package com.obmero.babyshow.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.io.Serializable;

/**
 * 完成选择显示主题窗口事件监听器.
 */
final class ThemeWallDetailEditLaunchListener implements View.OnClickListener {
	private ThemeWallDetailEditActivity activity;
	
	ThemeWallDetailEditLaunchListener(ThemeWallDetailEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.choosedResources.size() == 0) {
			activity.sendToastMessage("还未选择要编辑的资源哦", Toast.LENGTH_SHORT);
			return;
		}
		
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The list is cast to Serializable and stored under the key choosedResources, so its
		// runtime type must be serializable or the cast throws.
		bundle.putSerializable("choosedResources", (Serializable) activity.choosedResources);
		intent.putExtras(bundle);
		intent.setClass(activity, ThemeEditActivity.class);
		// Request code 768 marks this launch when its result comes back to onActivityResult.
		activity.startActivityForResult(intent, 768);
	}

}
