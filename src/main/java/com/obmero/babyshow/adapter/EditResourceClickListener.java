/*
 * Opens NewPostActivity in modify mode for the resource picked in the options dialog, passing it
 * as a serializable extra under modifyResource with isModifyPost set true. Image and video
 * resources with blank data are refused with a toast asking the user to wait until the post is
 * synced locally.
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

final class EditResourceClickListener implements View.OnClickListener {

	private final Resource resource;

	private final AlertDialog dialog;

	private WallDetailAdapter adapter;

	EditResourceClickListener(WallDetailAdapter adapter, Resource resource,
			AlertDialog dialog) {
		this.adapter = adapter;
		this.resource = resource;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		ResourceType type = resource.getType();
		// Other types are opened whatever their data.
		if ((ResourceType.IMAGE == type || ResourceType.VIDEO == type)) {
			if (StringUtils.isBlank(resource.getData())) {
				adapter.activity
						.sendToastMessage(
								"待帖子同步到本地后才能进行编辑哦～", Toast.LENGTH_SHORT);
				return;
			}
		}
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putBoolean("isModifyPost", true);
		bundle.putSerializable("modifyResource", resource);
		intent.putExtras(bundle);
		intent.setClass(v.getContext(), NewPostActivity.class);
		v.getContext().startActivity(intent);
		// Dismissed only after the activity starts; the blank-data return above leaves the dialog
		// showing.
		dialog.dismiss();
	}

}
