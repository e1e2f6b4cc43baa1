/*
 * Add-photo click handler for a forum post preview that opens the picture chooser unless the image
 * list already holds mLimitPhotoSize + 1 entries.
 */
package com.obmero.babyshow.adapter;

import android.view.View;
import android.widget.Toast;

final class PhotoLimitAddClickListener implements View.OnClickListener {

	private ForumPostPhotoPreviewAdapter adapter;

	PhotoLimitAddClickListener(ForumPostPhotoPreviewAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// With a limit of 9, a list of 10 shows the toast and a list of 9 opens the chooser.
		if (adapter.images.size() >= adapter.activity.mLimitPhotoSize + 1) {
			adapter.activity.sendToastMessage("发布论坛帖子只支持" + adapter.activity.mLimitPhotoSize + "张照片哦～", Toast.LENGTH_SHORT);
		} else {
			adapter.activity.showChoosePictureWay();
		}
	}
}
