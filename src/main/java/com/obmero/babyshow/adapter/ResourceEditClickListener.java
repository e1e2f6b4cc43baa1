/*
 * Edit entry of a resource's action dialog. It opens NewPostActivity in modify mode, with the
 * resource passed as a serializable extra. If the resource is an image or video whose local data
 * is still blank, it only shows a toast asking the user to wait for the sync.
 */
package com.obmero.babyshow.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.activities.NewPostActivity;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.model.Resource;
import com.obmero.babyshow.utils.StringUtils;

final class ResourceEditClickListener implements View.OnClickListener {
	
	private ThemeWallDetailAdapter adapter;
	
	private final AlertDialog dialog;
	
	private final Resource resource;

	ResourceEditClickListener(ThemeWallDetailAdapter adapter, Resource resource, AlertDialog dialog) {
		this.adapter = adapter;
		this.resource = resource;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		ResourceType resType = resource.getType();
		// Blank data on an image or video means there is no local file to edit yet. Other types go
		// straight to the editor.
		if ((ResourceType.IMAGE == resType
				|| ResourceType.VIDEO == resType) && StringUtils.isBlank(resource.getData())) {
			adapter.activity.sendToastMessage("待帖子同步到本地后才能进行编辑哦～", Toast.LENGTH_SHORT);
		} else {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The receiver looks these extras up by key, so "isModifyPost" and "modifyResource"
			// must stay in step with NewPostActivity.
			bundle.putBoolean("isModifyPost", true);
			bundle.putSerializable("modifyResource", resource);
			intent.putExtras(bundle);
			intent.setClass(v.getContext(), NewPostActivity.class);
			v.getContext().startActivity(intent);
			// The dialog is closed only once the editor is launched. On the toast path it stays
			// open.
			dialog.dismiss();
		}
	}

}
