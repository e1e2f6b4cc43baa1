/*
 * Picks the system camera. It closes the dialog, records in Config that the in-app camera is not
 * used, and launches ACTION_IMAGE_CAPTURE aimed at a new image file.
 */
package com.obmero.babyshow.activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.obmero.babyshow.Config;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.storage.StorageManager;

import java.io.File;

final class NewForumPostCaptureClickListener implements View.OnClickListener
{
	private NewForumPost post;
	private final Dialog dialog;
	
	NewForumPostCaptureClickListener(NewForumPost post, Dialog dialog)
	{
		this.post = post;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view)
	{
		dialog.dismiss();
		
		// Saving false here sends later camera taps in NewForumPostCameraChoiceClickListener to
		// the system camera once its prompt is off.
		Config.setUseMigeCamera(false);
		
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    	File resFile = StorageManager.createNewFile(ResourceType.IMAGE);
    	// The path is recorded before launch so the result for request code 8 can be matched to
    	// the file written.
    	post.photoPath = resFile.getAbsolutePath();
    	intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(resFile));
    	post.startActivityForResult(intent, 8);
	}
}
