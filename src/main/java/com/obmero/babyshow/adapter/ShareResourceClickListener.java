/*
 * Options-dialog action that opens ShareActivity with the resource id as extra id, only when the
 * upload status is UPLOADED; any other status shows a long toast with the share_upload_invalid
 * string and keeps the dialog open.
 */
package com.obmero.babyshow.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.obmero.babyshow.R;
import com.obmero.babyshow.activities.share.ShareActivity;
import com.obmero.babyshow.constants.UploadStatus;
import com.obmero.babyshow.model.Resource;

final class ShareResourceClickListener implements View.OnClickListener {

	private final Resource resource;

	private final AlertDialog dialog;

	private WallDetailAdapter adapter;

	ShareResourceClickListener(WallDetailAdapter adapter, Resource resource,
			AlertDialog dialog) {
		this.adapter = adapter;
		this.resource = resource;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// equals is called on the status, so it must not be null here.
		if (!resource.getUploadStatus().equals(UploadStatus.UPLOADED)) {
			adapter.activity.sendToastMessage(adapter.activity
					.getResources().getString(R.string.share_upload_invalid),
					Toast.LENGTH_LONG);
		} else {
			Intent intent = new Intent();
			intent.putExtra("id", resource.getId());
			intent.setClass(v.getContext(), ShareActivity.class);
			v.getContext().startActivity(intent);
			dialog.dismiss();
		}
	}

}
