/*
 * Click handler for the photo menu opened by showChoose. It writes a new image file path into the
 * shared TakePhoto before starting the camera or gallery activity, so the caller can read the path
 * back with getFilePath.
 */
package com.obmero.babyshow.model;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.storage.StorageManager;

import java.io.File;

final class TakePhotoListener implements DialogInterface.OnClickListener {

	private TakePhoto photo;

	TakePhotoListener(TakePhoto photo) {
		this.photo = photo;
	}

	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			Intent it = new Intent("android.media.action.IMAGE_CAPTURE");
			// The path is stored before launching, so it is ready when the activity result arrives
			// under REQ_CODE_PHOTO.
			File f = StorageManager.createNewFile(ResourceType.IMAGE);
			photo.filePath = f.getAbsolutePath();
			it.putExtra("output", Uri.fromFile(f));
			photo.activity.startActivityForResult(it,
					TakePhoto.REQ_CODE_PHOTO);
			break;
		case 1:
			File file2 = StorageManager.createNewFile(ResourceType.IMAGE);
			photo.filePath = file2.getAbsolutePath();
			// The gallery pick asks for a square crop sized by cropSize in pixels and written into
			// file2. Any index other than 0 or 1 does nothing.
			Intent intent = new Intent("android.intent.action.GET_CONTENT",
					null);
			intent.setType("image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", photo.dpToPx(photo.cropSize));
			intent.putExtra("outputY", photo.dpToPx(photo.cropSize));
			intent.putExtra("output", Uri.fromFile(file2));
			photo.activity.startActivityForResult(intent,
					TakePhoto.REQ_CODE_CROP);
			break;
		}
	}
}
