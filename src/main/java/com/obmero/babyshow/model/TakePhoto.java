/*
 * Lets an Activity obtain a square image. showChoose or showChooseEx opens a menu whose listener
 * stores a new image file path in filePath and starts the camera or a gallery pick. CropImage then
 * sends that file to the system crop action, and results come back under REQ_CODE_PHOTO or
 * REQ_CODE_CROP.
 */
package com.obmero.babyshow.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.obmero.babyshow.utils.StringUtils;

import java.io.File;

public class TakePhoto {

	Activity activity = null;
	String filePath = null;
	int cropSize = 200;
	public static final int REQ_CODE_PHOTO = 1000;
	public static final int REQ_CODE_CROP = 1001;

	public interface MenuClick {
		public void onClick();
	}

	public TakePhoto(Activity activity, int cropSize) {
		this.cropSize = cropSize;
		this.activity = activity;
	}

	/**
	 * Converts dp to pixels, rounded to the nearest integer: 200 dp at density 1.5 gives 300.5,
	 * which is truncated to 300.
	 */
	final int dpToPx(float f) {
		return (int) (f * activity.getResources().getDisplayMetrics().density + 0.5f);
	}

	public void CropImage() {
		// Needs filePath from an earlier menu choice. When it is blank, a toast is shown and
		// nothing is launched.
		if (StringUtils.isBlank(filePath)) {
			Toast.makeText(activity, "照片获取失败", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent("com.android.camera.action.CROP");
		Uri uri = Uri.fromFile(new File(filePath));
		intent.setDataAndType(uri, "image/*");
		// Input and output are the same file, so the crop result replaces the captured photo.
		intent.putExtra("output", uri);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", dpToPx(cropSize));
		intent.putExtra("outputY", dpToPx(cropSize));
		activity.startActivityForResult(intent, REQ_CODE_CROP);
	}

	public String getFilePath() {
		return filePath;
	}

	public void showChoose(int titleId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(titleId);
		builder.setItems(com.obmero.babyshow.R.array.takePhotoArray,
				new TakePhotoListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public void showChooseEx(int titleId, MenuClick menuClick) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(titleId);
		builder.setItems(com.obmero.babyshow.R.array.takePhotoArrayEx,
				new TakePhotoMenuListener(this, menuClick));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

}
