/*
 * Opens the activity's chooser for a picture source when the adapter's deleteable flag is set.
 * Otherwise it only shows a short toast, and no photo is added.
 */
package com.obmero.babyshow.adapter;

import android.view.View;
import android.widget.Toast;

final class AddPhotoClickListener implements View.OnClickListener {
	private PhotoPreviewListAdapter adapter;

	AddPhotoClickListener(
			final PhotoPreviewListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(final View v) {
		if (adapter.deleteable) {
			adapter.activity.showChoosePictureWay();
		} else {
			adapter.activity.sendToastMessage("当前正在编辑帖子，不能添加照片", Toast.LENGTH_SHORT);
		}
	}
}
